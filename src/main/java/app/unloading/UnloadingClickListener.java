/*
 * Handles the unloading screen's click targets, with clickAction choosing the action: open the
 * start drawer, step to the next or previous operation, pick an operation from a dialog, or
 * submit. Navigation finds the current model's position in the stored operation list, shows a
 * neighbor and refocuses the barcode field. Submitting needs a non-empty presenter.extra, which
 * UnloadingActionHandler sets from scanned input. It then passes the current task UID to the
 * completeUnloading API, along with an UnloadingCallback of type 3 and an UnloadingActionHandler.
 */
package app.unloading;

import androidx.appcompat.app.AlertDialog;
import com.norlanix.CardBinding;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.App;
import com.norlanix.OperationRouteData;
import com.norlanix.TaskKey;
import com.norlanix.TaskOperation;
import com.norlanix.operation_unloading.OperationUnloadingActivity;

import app.tasks2.DialogClickHandler;



import java.util.UUID;

public final class UnloadingClickListener implements View.OnClickListener {
    public final OperationUnloadingActivity activity;
    public final int clickAction;

    
    public UnloadingClickListener(OperationUnloadingActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity; 
    }

    @Override
    public final void onClick(final View view) {
        switch(clickAction) {
            case 0: // Open the start drawer
                ((DrawerLayout) activity.binding.drawerLayout).openDrawer(GravityCompat.START);
                break;

            case 1: // Go to the next operation
                var presenter = activity.presenter;
                // indexOf returns -1 when the current model is not in the list.
                int index = ((OperationRouteData) presenter.store).operationData()
                        .indexOf((TaskOperation) presenter.model);

                // Stops at the last item: with 3 operations, index 2 is not below 2, so nothing
                // happens, while a missing model (-1) passes and index 0 is shown.
                if (index < ((OperationRouteData) presenter.store).operationData().size() - 1) {
                    presenter.showOperation(index + 1, true);
                    ((OperationUnloadingActivity) presenter.holder).focusBarcodeInput();
                }
                break;

            case 2: // Go to the previous operation
                presenter = activity.presenter;
                index = ((OperationRouteData) presenter.store).operationData()
                        .indexOf((TaskOperation) presenter.model);

                // Index 0 and a missing model (-1) both leave the view unchanged.
                if (index > 0) {
                    presenter.showOperation(index - 1, true);
                    ((OperationUnloadingActivity) presenter.holder).focusBarcodeInput();
                }
                break;

            case 3: // Pick an operation from a list dialog
                presenter = activity.presenter;
                var dialogActivity = (OperationUnloadingActivity) presenter.holder;
                final var builder = new AlertDialog.Builder(dialogActivity, 0);
                builder.setCancelable(true);
                // Rows show route sheet descriptions through UnloadingListAdapter in mode 0, and
                // DialogClickHandler type 6 receives the chosen row.
                builder.setAdapter(
                        new UnloadingListAdapter(dialogActivity, (OperationRouteData) presenter.store),
                        new DialogClickHandler(6, presenter));
                builder.create().show();
                break;

            default: // Submit the current operation
                presenter = activity.presenter;
                var resultActivity = (OperationUnloadingActivity) presenter.holder;

                // TextUtils.isEmpty is also true for null, so without a scanned value, submitting
                // only returns focus to the barcode field.
                if (TextUtils.isEmpty((String) presenter.extra)) {
                    resultActivity.focusBarcodeInput();
                }
                else {
                    // The request carries only the current operation's task UID wrapped in a
                    // TaskKey; the pending extra value is not sent.
                    UUID uuid = ((TaskOperation) presenter.model).taskUid();
                    var callback = new UnloadingCallback(presenter, 3);
                    var errorHandler = new UnloadingActionHandler(resultActivity);

                    App.getApiService().completeUnloading(new TaskKey(uuid)).enqueue(
                            new CardBinding(callback, 9, errorHandler));
                }
        }
    }
}
