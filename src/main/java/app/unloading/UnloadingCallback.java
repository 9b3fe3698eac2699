/*
 * Receives the results of unloading requests and updates the WmsController's store and displayed
 * operation, with callbackType choosing the behavior. Type 3, which the submit click in
 * UnloadingClickListener creates, passes each ActionResult on with a type 1 instance. Type 1 reads
 * a Boolean as the outcome of completing the current operation, while other types take a new
 * OperationRouteData. On both paths the activity closes once no operations remain; otherwise the
 * first operation is shown and the barcode field is focused.
 */
package app.unloading;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.wms.view.WmsController;

import androidx.activity.result.c;

import com.norlanix.OperationRouteData;
import com.norlanix.R;
import com.norlanix.TaskOperation;
import com.norlanix.operation_unloading.OperationUnloadingActivity;

public final class UnloadingCallback implements MessageSink, ObjectListener, ResultCallback {
    public final int callbackType;
    public final WmsController presenter;
    
    public UnloadingCallback(WmsController presenter, int callbackType) {
        this.presenter = presenter;
        this.callbackType = callbackType;
    }

    @Override
    public void show2(String message) {
        // Shows the message and then closes the activity, so any message routed here ends the
        // screen.
        final var finisher = (OperationUnloadingActivity) presenter.holder;
        finisher.showToast(message);
        finisher.finish();
    }

    @Override 
    public void onResult(ActionResult actionResult) {   
        switch(callbackType) {
            case 3:
                actionResult.handleResultWithFallback(new UnloadingCallback(presenter, 1),
                        (OperationUnloadingActivity) presenter.holder);
                break;

            default:
                // Every type except 3 wraps a type 2 instance, whose accept replaces the whole
                // store.
                actionResult.handleResultWithFallback(new UnloadingCallback(presenter, 2),
                        (OperationUnloadingActivity) presenter.holder);
        }
    }

    @Override
    public void accept(final Object item) {
        var holder = (OperationUnloadingActivity) presenter.holder;
        
        switch (callbackType) {
            case 1:
                // Only an explicit TRUE counts as success; FALSE or null leads to the ERROR
                // dialog.
                if (Boolean.TRUE.equals((Boolean) item)) {
                    ((OperationRouteData) presenter.store).operationData().remove((TaskOperation) presenter.model);

                    if (((OperationRouteData) presenter.store).operationData().isEmpty()) {
                        holder.finish();
                    }
                    
                    else {
                        presenter.showOperation(0, true);
                        holder.focusBarcodeInput();
                    }
                }
                else c.showInfoDialog("ERROR", holder);
                break;

            default:
                var store = (OperationRouteData) item;
                // The new store is installed before any index is used, so showOperation(0) reads
                // the new list.
                presenter.store = store;
        
                if (store.operationData().isEmpty()) {
                    holder.showFormattedToast(R.string.empty_task_list_message);
                    holder.finish();
                } else {
                    presenter.showOperation(0, true);
                    holder.focusBarcodeInput();
                }
        }
    }
}
