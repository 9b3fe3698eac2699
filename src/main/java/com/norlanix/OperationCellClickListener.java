/*
 * Handles dialog button presses for an OperationCellContainerControl, choosing behaviour by the
 * action code fixed at construction. Action 0 asks the API service to suspend the portion task,
 * actions 1 and 2 set a one-shot flag on the control before repeating its action 1, and any other
 * code resets the operation and reloads it for the source location.
 */
package com.norlanix;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.norlanix.CardBinding;

/**
 * Обработчик нажатий кнопок OperationCellContainerControl
 */
public final class OperationCellClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final OperationCellContainerControl control;

    public OperationCellClickListener(@NonNull OperationCellContainerControl _cardRowControl, int _action) {
        action = _action;
        control = _cardRowControl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // Only the first entry of OperationData is used, so the array must be non-empty
                // when this button is offered.
                final String uid = control.operationData.OperationData[0].uidPortionTask;
                final OperationCallback onSuccess = new OperationCallback(control, 5);
                final OperationCallback onError = new OperationCallback(control, 6);

                App.getApiService().suspendTask(new PortionTask(uid)).enqueue(new CardBinding(onSuccess, 9, onError));
                return;
            }
            case 1: {
                // The flag is set before handleAction so that the repeated action sees it.
                control.skipAutoSelect = true;
                control.handleAction(1);
                return;
            }
            case 2: {
                control.skipConfirm = true;
                control.handleAction(1);
                return;
            }
            default: {
                // Clears the field and installs an empty operation with no remains before
                // reloading, so no stale lines remain while loadOperation runs; afterwards the
                // field is refilled with the source location name and lastLocation is set to
                // match.
                control.locationInput.setText("");
                (control.operationData = new TaskData3()).RemainsControl = new ContainerWareLine[0];
                control.clearInputs();
                control.loadOperation(control.fromLocation.locName);
                androidx.activity.result.c.focusFirstEmptyOrButton(control.editTexts, control.confirmButton, false);
                control.locationInput.setText(control.fromLocation.locName);
                control.lastLocation = control.fromLocation;
                return;
            }
        }
    }
}
