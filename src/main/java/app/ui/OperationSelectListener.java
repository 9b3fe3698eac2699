/*
 * Turns a picked task result into an OperationInfo with its last flag set to true. It then passes
 * that, together with the task's portion-task uid, to the activity's dispatchOperation.
 */
package app.ui;

import com.norlanix.OperationInfo;
import com.norlanix.TaskResult2;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

public final class OperationSelectListener implements ItemCallback {
    public final MainOperationChoosingActivity activity;

    public OperationSelectListener(MainOperationChoosingActivity mainOperationChoosingActivity) {
        this.activity = mainOperationChoosingActivity;
    }

    @Override
    public void onSelect(TaskResult2 taskResult2) {
        this.activity.dispatchOperation(new OperationInfo(taskResult2.operation, taskResult2.operation_name, taskResult2.operation_id, taskResult2.form_synetor, true), taskResult2.uidPortionTask);
    }
}
