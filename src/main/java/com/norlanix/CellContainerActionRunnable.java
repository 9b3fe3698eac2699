/*
 * Runs a single screen action that is chosen by actionId and carried out against an
 * OperationCellContainerControl screen. Id 0 checks the operation data before it asks for
 * confirmation. Id 1 resets the blocked tasks for the screen's operationCode and then closes the
 * screen. Id 2 opens the location remains screen with the typed location, and every other id opens
 * a screen built from the control's settingsWorks.
 */
package com.norlanix;

import app.navigation.AppUtils;

public final class CellContainerActionRunnable 
implements Runnable{
    public final int actionId;
    public final OperationCellContainerControl control;

    public CellContainerActionRunnable(OperationCellContainerControl control, int actionId) {
        this.actionId = actionId;
        this.control = control;
    }

    @Override
    public final void run() {
        OperationCellContainerControl k = control;
        switch (actionId)
        {
            case (0):
            {
                // Confirmation is guarded twice. An empty OperationData array shows an info
                // message, and a null uidPortionTask on the first element shows another. Only
                // element 0 is checked, and the confirm dialog hands the screen to an
                // OperationCellClickListener with id 0.
                if(k.operationData.OperationData.length > 0){
                    if (k.operationData.OperationData[0].uidPortionTask == null) {
                        androidx.activity.result.c.showInfoDialog("Не заполнен uidPortionTask", k);
                    } else {
                        androidx.activity.result.c.showConfirmDialog(R.string.perform_operation_question, new OperationCellClickListener(k, 0), k);
                    }
                } else {
                    androidx.activity.result.c.showInfoDialog("Не данных", k);
                }
                break;
            }
            case (2):
            {
                AppUtils.startRemainsActivity(k, RemainsType.LocationRemains, k.locationInput.getText().toString());
                break;
            }
            case (1):
            {
                AppUtils.resetBlockedTasks(k, k.operationCode);
                k.finish();
                break;
            }
            default:
            {
                AppUtils.startPriroToActivity(k, k.operationSettings.settingsWorks);
                break;
            }
        }
    }
}
