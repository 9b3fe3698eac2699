/*
 * Runs one menu action of the moving-without-scan screen, chosen by kind. Each run first reads the
 * settings and the task's operation lines from the activity's presenter. It then starts the
 * matching activity, shows a dialog or finishes the screen.
 */
package app.movement.task;

import android.content.Intent;

import app.dialog.OperationDialog;
import app.navigation.AppUtils;

import com.norlanix.OperationSettings;
import com.norlanix.TaskData2;
import com.norlanix.WareLine;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;
import com.norlanix.priroTo.PriroToActivity;

/**
 * The menu actions of the moving screen without scanning, chosen by kind: 0 registers the works
 * of the settings, 1 assigns tare to the task's containers, 2 shows the remains of the current
 * ware, 3 adds work, 4 changes the executor, 5 prints the task, and 6 closes the screen once the
 * executor has been changed.
 */
public final class ActionRunnable implements Runnable {
    public final OperationMovingWithoutScanActivity activity;
    public final int kind;

    public ActionRunnable(OperationMovingWithoutScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Both casts run before the switch, so every kind, even the closing one, needs
        // presenter.settings and presenter.taskData to hold these types.
        OperationSettings settings = (OperationSettings) activity.presenter.settings;
        WareLine[] lines = ((TaskData2) activity.presenter.taskData).OperationData;
        switch (kind) {
            case 0:
                AppUtils.startPriroToActivity(activity, settings.settingsWorks);
                return;
            case 1:
                // The result comes back to onActivityResult under the same code 1337.
                AppUtils.startContainerPurposeActivity(activity, lines, 1337, settings.tareForTaskSimpleChoiceMode, "");
                return;
            case 2:
                // Uses the line the presenter marks as current, for example one tapped in
                // OperationListAdapter.
                AppUtils.startRemainsWareActivity(((WareLine) activity.presenter.currentLine).getWare(), activity);
                return;
            case 4:
                OperationMovingWithoutScanActivity.showChangeExecutorDialog(activity);
                return;
            case 3:
                activity.startActivity(new Intent(activity, PriroToActivity.class));
                return;
            case 5:
                // The handler is told once the print task is committed and then shows a toast. The
                // dialog is added to the fragment manager under the tag PrintTaskDialog.
                OperationDialog.newInstance(lines, settings.useAssignmentTareForTask, settings.generateContainersByBaseUnit, new OperationActionsHandler(activity)).show(activity.getSupportFragmentManager(), "PrintTaskDialog");
                return;
            // Every kind other than 0 to 5, including 6, closes the activity.
            default:
                activity.finish();
        }
    }
}
