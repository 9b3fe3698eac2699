/*
 * ActionListener that answers onAction by asking the activity to show the print_task_sent string.
 * It keeps only the activity.
 */
package app.movement.task;

import callbacks.ActionListener;

import com.norlanix.R;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;

/**
 * Told by the print-task dialog of the moving-without-scan screen once the print task has been
 * committed.
 */
public final class OperationActionsHandler implements ActionListener {
    public final OperationMovingWithoutScanActivity activity;

    public OperationActionsHandler(OperationMovingWithoutScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.showFormattedToast(R.string.print_task_sent);
    }
}
