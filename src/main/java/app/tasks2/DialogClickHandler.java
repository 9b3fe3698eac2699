/*
 * Dispatches a dialog click to one of eighteen numbered actions or a fallback, picked by the mode
 * and applied to the data object, which each case casts to the type it expects. Modes 0 and 1
 * delete the selected row from an ItemAdapter and update button states. Several modes start a
 * server request whose replies go to callback objects wrapping the same fragment. The comment and
 * quantity modes pass typed input back to their callbacks, and the list modes use the click code
 * as an index into a list. Mode and data type must match, because a mismatched pair fails at the
 * cast.
 */
package app.tasks2;

import app.synetor.OperationMovingSynetorFragment;
import com.norlanix.CardBinding;
import app.adapters.Refreshable;
import app.priroto.WorkDistributor;
import app.synetor.FragmentActionHandler;
import app.synetor.OperationMovingController;
import app.synetor.change.AddSynetorGoodFragment;
import app.synetor.change.AddGoodCallback;
import app.synetor.change.CommentDialog;
import app.synetor.change.ContactMenuHandler;
import app.synetor.change.SynetorChangeFragment;
import app.synetor.change.SynetorChangeFragment2;
import app.synetor.change.SynetorMenuHandler;
import app.synetor.change.SynetorScanFragment;
import app.synetor.change.QuantityDialog;
import app.synetor.change.TaskCallbackHandler;
import app.databinding.TaskChangeController;
import app.documents.DocumentItemsFragment;
import app.documents.ReloadFragment;
import app.documents.ReloadListener;
import app.documents.ToolbarCallbacks;
import app.gs1.SingleChoiceDialog;
import app.packaging.Refresher;
import app.wms.view.WmsController;

import android.content.DialogInterface;

import com.norlanix.App;
import com.norlanix.OperationRouteData;
import com.norlanix.PortionTask;
import com.norlanix.ResourceAssignment;
import com.norlanix.TaskOperation;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.operation_unloading.OperationUnloadingActivity;
import com.norlanix.packagingSynetor.PackagingSynetorActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object data;

    public DialogClickHandler(int mode, Object data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int code) {
        switch (mode) {
            case 0: {
                dialog.dismiss();

                ViewBinder presenter = (ViewBinder) data;

                // Remove the selected row from the list
                ItemAdapter itemAdapter = ((AddInventoryActivity) presenter.third).itemAdapter;
                // A selectedPosition of -1 means no row is selected. It is reset before the
                // removal because binding highlights whichever row sits at selectedPosition, and
                // the next row shifts into the removed slot.
                int position = itemAdapter.selectedPosition;
                if (position != -1) {
                    itemAdapter.selectedPosition = -1;
                    itemAdapter.items.remove(position);
                    // Reports a one-row removal at that index, so RecyclerView updates only that
                    // part of the list.
                    itemAdapter.notifyItemRangeRemoved(position, 1);
                }

                AddInventoryActivity activity = (AddInventoryActivity) presenter.third;
                // Commit stays enabled only while rows remain; for example, deleting the last row
                // of a one-row list disables it. The add button is turned off in every case.
                activity.commitButton.setEnabled(!activity.itemAdapter.items.isEmpty());
                ((AddInventoryActivity) presenter.third).addButton.setEnabled(false);

                break;
            }

            case 1: {
                dialog.dismiss();

                WorkDistributor workDistributor = (WorkDistributor) data;

                ItemAdapter adapter = workDistributor.activity.adapter;
                // The selected item is read before the removal so its workType and dest are still
                // available for the distribute call. With nothing selected, item stays null.
                int position = adapter.selectedPosition;
                ResourceAssignment item;
                if (position == -1) {
                    item = null;
                } else {
                    item = (ResourceAssignment) adapter.items.get(position);
                }

                // Remove the selected row from the list
                ItemAdapter selectedAdapter = workDistributor.activity.adapter;
                int selectedPosition = selectedAdapter.selectedPosition;
                if (selectedPosition != -1) {
                    selectedAdapter.selectedPosition = -1;
                    selectedAdapter.items.remove(selectedPosition);
                    selectedAdapter.notifyItemRangeRemoved(selectedPosition, 1);
                }

                PriroToActivity activity = workDistributor.activity;
                activity.removeButton.setEnabled(!activity.adapter.items.isEmpty());
                workDistributor.activity.commitButton.setEnabled(false);

                // distribute runs only when the distributor's loaded flag is set and a row was
                // actually selected, with 0 as the third argument.
                if (workDistributor.loaded && item != null)
                    workDistributor.distribute(item.workType, item.dest, 0);

                break;
            }

            case 2: {
                Refreshable refreshable = (Refreshable) data;
                // A null Refreshable is skipped rather than refreshed.
                if (refreshable != null) {
                    refreshable.refresh();
                }
                break;
            }

            case 3: {
                app.synetor.CommentDialog commentDialog = (app.synetor.CommentDialog) data;
                commentDialog.commentListener.updateComment(commentDialog.binding.commentInput.getText().toString());
                break;
            }

            case 4: {
                app.synetor.QuantityDialog quantityDialog = (app.synetor.QuantityDialog) data;
                // Both branches pass weightOrQty to the callback. Only a non-blank input first
                // goes through handleInput(false), so a blank field reports the value the dialog
                // already held.
                if (!((TextInputEditTextWMS) quantityDialog.binding.quantityInput).isBlank()) {
                    quantityDialog.handleInput(false);
                    quantityDialog.valueCallback.accept(quantityDialog.weightOrQty);
                } else {
                    quantityDialog.valueCallback.accept(quantityDialog.weightOrQty);
                }
                break;
            }

            case 5: {
                OperationMovingSynetorFragment operationMovingFragment = (OperationMovingSynetorFragment) data;
                OperationMovingController model = operationMovingFragment.model;
                String uidPortionTask = model.portionTask.uidPortionTask;
                // FragmentActionHandler codes 3 and 4 serve as the success and error actions. Both
                // are wrapped in a CardBinding with code 9 for the suspendTask request on the
                // current portion task's uid.
                FragmentActionHandler onSuccess = new FragmentActionHandler(operationMovingFragment, 3);
                FragmentActionHandler onError = new FragmentActionHandler(operationMovingFragment, 4);
                App.getApi().suspendTask(new PortionTask(uidPortionTask)).enqueue(new CardBinding(onSuccess, 9, onError));
                break;
            }

            case 6: {
                WmsController presentation = (WmsController) data;

                // Here code is the clicked list index. The operation at that index is shown and
                // the barcode input refocused only when it differs from the current model, so
                // picking the operation already shown just closes the dialog.
                if (!Objects.equals(((OperationRouteData) presentation.store).operationData().get(code), (TaskOperation) presentation.model)) {
                    presentation.showOperation(code, true);
                    ((OperationUnloadingActivity) presentation.holder).focusBarcodeInput();
                }

                dialog.dismiss();
                break;
            }

            case 7: {
                PackagingSynetorActivity activity = (PackagingSynetorActivity) data;
                // The result code is set before finish so the screen that started this activity
                // receives it.
                activity.setResult(22631);
                activity.finish();

                break;
            }

            case 8: {
                Refresher refresher = (Refresher) data;
                refresher.refresh();
                break;
            }

            case 9: {
                DocumentItemsFragment documentItemsFragment = (DocumentItemsFragment) data;
                WmsController wmsController = documentItemsFragment.model;
                // A fresh ToolbarCallbacks on the same fragment serves as each of the two
                // callbacks for the request on the first portion uid.
                wmsController.sendRequest(wmsController.getFirstPortionUid(), new ToolbarCallbacks(documentItemsFragment), new ToolbarCallbacks(documentItemsFragment));
                break;
            }

            case 10: {
                ReloadFragment reloadFragment = (ReloadFragment) data;
                WmsController wmsController = reloadFragment.model;
                // The same pattern as mode 9, with ReloadListener instances as both callbacks.
                wmsController.sendRequest(wmsController.getFirstPortionUid(), new ReloadListener(reloadFragment), new ReloadListener(reloadFragment));
                break;
            }

            case 11: {
                SynetorScanFragment synetorScanFragment = (SynetorScanFragment) data;
                TaskChangeController viewModel = synetorScanFragment.scanner;
                // ContactMenuHandler modes 0 and 3 are the two callbacks of the check request on
                // the current portion task uid.
                viewModel.requestCheck(viewModel.getPortionTaskUid(), new ContactMenuHandler(synetorScanFragment, 0), new ContactMenuHandler(synetorScanFragment, 3));

                break;
            }

            case 12: {
                CommentDialog commentDialog = (CommentDialog) data;
                commentDialog.callback.setComment(commentDialog.binding.commentInput.getText().toString());
                break;
            }

            case 13: {
                QuantityDialog dialog1f = (QuantityDialog) data;
                // Mirrors mode 4: only non-blank input is applied through
                // applyScannedInput(false), and the callback always receives the current quantity.
                if (!((TextInputEditTextWMS) dialog1f.binding.quantityInput).isBlank()) {
                    dialog1f.applyScannedInput(false);
                    dialog1f.callback.setQuantity(dialog1f.quantity);
                } else {
                    dialog1f.callback.setQuantity(dialog1f.quantity);
                }
                break;
            }

            case 14: {
                AddSynetorGoodFragment addSynetorGoodFragment = (AddSynetorGoodFragment) data;
                TaskChangeController taskChangeController = addSynetorGoodFragment.state;
                // Requests a check on the portion task, with a separate AddGoodCallback for each
                // of the two outcomes.
                taskChangeController.requestCheck(taskChangeController.getPortionTaskUid(), new AddGoodCallback(addSynetorGoodFragment), new AddGoodCallback(addSynetorGoodFragment));
                break;
            }

            case 15: {
                SynetorChangeFragment2 d2 = (SynetorChangeFragment2) data;
                TaskChangeController c = d2.viewModel;
                // TaskCallbackHandler modes 2 and 3 are the two callbacks for this check request.
                c.requestCheck(c.getPortionTaskUid(), new TaskCallbackHandler(d2, 2), new TaskCallbackHandler(d2, 3));
                break;
            }

            case 16: {
                SynetorChangeFragment fragment = (SynetorChangeFragment) data;
                TaskChangeController controller = fragment.activityState;
                // Two SynetorMenuHandler instances on the same fragment serve as both callbacks.
                controller.requestCheck(controller.getPortionTaskUid(), new SynetorMenuHandler(fragment), new SynetorMenuHandler(fragment));

                break;
            }

            case 17: {
                SingleChoiceDialog choiceDialog = (SingleChoiceDialog) data;
                Integer selectedIndex = choiceDialog.selectedIndex;
                List items = choiceDialog.items;

                // selectedIndex is compared with equals against the clicked list element, not
                // against the index code. For example, if items held the Integers [1, 2, 3] and
                // selectedIndex were 2, clicking code 1 would only dismiss the dialog.
                if (!selectedIndex.equals(items.get(code)))
                    choiceDialog.listener.accept2(items.get(code));

                dialog.dismiss();
                break;
            }

            default:
                // Any mode outside 0–17 cancels the dialog first and then passes it to the data
                // object's P method.
                dialog.cancel();
                ((android.support.v4.media.session.a_2) data).P(dialog);
                break;
        }
    }
}
