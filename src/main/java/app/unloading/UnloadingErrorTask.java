/*
 * Fallback actions for a lookup that finds nothing, with taskType choosing the response. Type 0
 * reports the current operation's route sheet UID in a toast and closes the screen. Any other
 * type, such as the type 1 that UnloadingActionHandler uses for unmatched input, clears the
 * barcode field and shows a not-found message.
 */
package app.unloading;

import app.wms.view.WmsController;

import com.norlanix.R;
import com.norlanix.TaskOperation;
import com.norlanix.operation_unloading.OperationUnloadingActivity;
import com.norlanix.view.TextInputEditTextWMS;

public final class UnloadingErrorTask implements Runnable {
    public final int taskType;
    public final WmsController presenter;

    public UnloadingErrorTask(WmsController presenter, int taskType) {
        this.presenter = presenter;
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        var holder = (OperationUnloadingActivity) presenter.holder;

        // The route sheet of the current operation is missing: report and close
        if (taskType == 0) {
            var message = "ERROR: corrupted data. Cannot find route sheet info by UID "
                    + ((TaskOperation) presenter.model).routeSheetUid();
            holder.showToast(message);
            holder.finish();
            return;
        }

        // Otherwise clear the barcode input and report the failure
        var editView = (TextInputEditTextWMS) holder.binding.barcodeInput;
        // Emptying the field means the next scan starts from blank text instead of being appended
        // to the rejected value.
        editView.setText("");
        var description = R.string.description_no_serial_number_found_for_barcode;
        holder.showFormattedMessage(description);
    }
}
