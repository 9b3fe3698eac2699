/*
 * Runnable that performs one deferred action on an OperationContainerMoving screen, chosen by the
 * code fixed at construction. The actions are opening the tare screen, showing a confirmation,
 * navigating by settings, hiding the confirm button, resetting blocked tasks, and opening the
 * location remains.
 */
package com.norlanix;

import android.view.View;

import app.navigation.AppUtils;

public final class OperationContainerMovingTask implements Runnable {
    public final int action;
    public final OperationContainerMoving moving;
    public OperationContainerMovingTask(OperationContainerMoving cm, int actionCode) { this.action = actionCode; this.moving = cm; }
    @Override
    public final void run() {
        OperationContainerMoving cm = moving;
        switch (action) {
            case 0: // startTareActivity
                int sourceText = OperationContainerMoving.DEFAULT_FLAG;
                String containerText = cm.getSourceText();
                // The tare screen opens only when the source text is non-empty; otherwise this
                // action does nothing.
                if (!containerText.isEmpty()) {
                    AppUtils.startTareActivity(cm, containerText, cm.operationCode, cm.currentOperation.record_uid, true, cm.toolbar.getTitle().toString().trim(), null, 0);
                }
                return;
            case 1: // confirmation dialog
                int flag = OperationContainerMoving.DEFAULT_FLAG;
                // The answer from the dialog is handled by ContainerMovingDialogListener with code
                // 0.
                androidx.activity.result.c.showConfirmDialog(2131886388, new ContainerMovingDialogListener(cm, 0), cm);
                return;
            case 2: // startPriroToActivity
                AppUtils.startPriroToActivity(cm, cm.settings.settingsWorks);
                return;
            case 3: // hide confirmButton
                cm.confirmButton.setVisibility(View.GONE);
                return;
            case 4: // hide confirmButton
                cm.confirmButton.setVisibility(View.GONE);
                return;
            case 5: // reset blocked tasks & finish
                // Blocked tasks for the current operation are reset before finish, so the screen
                // closes only after the reset call has returned.
                AppUtils.resetBlockedTasks(cm, cm.currentOperation.operation);
                cm.finish();
                return;
            // Any code outside 0 to 5 opens the remains for the current operation's source
            // container.
            default: // location remains
                int flag2 = OperationContainerMoving.DEFAULT_FLAG;
                AppUtils.startRemainsActivity(cm, RemainsType.LocationRemains, cm.currentOperation.container_from);
                return;
        }
    }
}
