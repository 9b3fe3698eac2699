/*
 * Dispatches clicks on the container control screen by type. Types 0 and 1 call executeMove with
 * true or false. Type 2 opens dialog 2 with a bundle holding a random double under "key". Any
 * other type toggles the left menu.
 */
package com.norlanix;

import android.os.Bundle;
import android.view.View;

public final class ContainerClickListener implements View.OnClickListener {
   public final int type;
   public final OperationContainerBasicControl control;

   public ContainerClickListener(OperationContainerBasicControl control, int type) {
      this.type = type;
      this.control = control;
   }

   @Override
   public final void onClick(View v) {
      OperationContainerBasicControl control = this.control;
      switch (type) {
         case 0:
            control.executeMove(true);
            break;
         case 1:
            control.executeMove(false);
            break;
         case 2: {
            Bundle bundle = new Bundle();
            bundle.putDouble("key", Math.random());
            control.showDialog(2, bundle);
            break;
         }
         default:
            control.leftMenu.toggle();
            break;
      }
   }
}
