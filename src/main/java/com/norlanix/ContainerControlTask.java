/*
 * Runnable that runs one container-screen action chosen by type. Type 0 starts the priority screen
 * with the settings works. Type 1 resets blocked tasks and closes. Type 2 opens location remains
 * for the source container. Any other type scans a tare barcode.
 */
package com.norlanix;

import app.navigation.AppUtils;

public final class ContainerControlTask implements Runnable {
   public final int type;
   public final OperationContainerBasicControl control;

   public ContainerControlTask(OperationContainerBasicControl control, int type) {
      this.type = type;
      this.control = control;
   }

   @Override
   public final void run() {
      OperationContainerBasicControl control = this.control;
      switch (type) {
         case 0:
            AppUtils.startPriroToActivity(control, control.operationSettings.settingsWorks);
            break;
         case 1:
            // Blocked tasks are reset while the activity is still alive; finish comes only
            // afterwards.
            AppUtils.resetBlockedTasks(control, control.currentOperation.operation);
            control.finish();
            break;
         case 2:
            AppUtils.startRemainsActivity(control, RemainsType.LocationRemains, control.currentOperation.container_from);
            break;
         default:
            control.scanTareBarcode();
            break;
      }
   }
}
