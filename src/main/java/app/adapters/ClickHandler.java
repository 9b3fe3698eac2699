/*
 * Routes clicks from many screens through one listener. The mode picks the action, and owner and
 * arg are cast to the types that action expects, so a caller must pair each mode with matching
 * objects or the click throws ClassCastException. Modes 0 and 1 serve the batch edit dialog
 * (picking a date, confirming the batch). Mode 3 stores packaging counts and starts a background
 * task, 4 copies a phone number, 5 approves a portion task change with no change, and 6 handles
 * unit parameters. Modes 7 and 8 drive a form dialog, 2 selects a portion task, and every other
 * value commits operation lines from the search screen.
 */
package app.adapters;

import app.search.SearchScreen;

import app.ui.unit.PresenterAction;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norlanix.CardBinding;
import app.wms.view.Builder;
import app.wms.view.WmsController;
import app.documents.CardViewHolder;
import app.documents.DocumentsListFragment;
import app.filters.ItemPredicate;
import app.databinding.FormHolder;
import app.relocation.ItemViewHolder;
import app.gs1.DateUtils;

import com.norlanix.App;
import com.norlanix.UserInfo;
import com.norlanix.BooleanResult2;
import com.norlanix.WareLine;
import com.norlanix.DocumentItem;
import com.norlanix.OperationCallbacks;
import com.norlanix.PropertyValue;
import com.norlanix.PackagingRatios;
import com.norlanix.StockDateType;
import com.norlanix.PortionTask2;
import com.norlanix.BarcodeItem;
import com.norlanix.PortionTaskChange;
import com.norlanix.ResourceWithRecordUids;
import com.norlanix.view.TextInputEditTextWMS;
import com.norlanix.WareBatch;
import com.google.android.material.textfield.TextInputEditText;

import java.time.LocalDateTime;
import java.util.Objects;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object arg;

    public ClickHandler(Object a, int mode, Object o) {
        this.mode = mode;
        this.owner = a;
        this.arg = o;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // Looks up the property bound to the tapped field and opens the date picker seeded
                // with its current dateValue; a field with no property does nothing.
                BatchPropertyController controller = ((BatchEditDialog) owner).presenter;
                TextInputEditTextWMS input = ((FormHolder) arg).input;
                PropertyValue value = controller.findPropertyForView(input);
                if (value != null) {
                    LocalDateTime dateValue = value.dateValue;
                    controller.dialog.showDatePickerFor(input, dateValue);
                }
                return;
            }
            case 4: {
                Builder holder = (Builder) ((CardViewHolder) owner).adapter.items;
                DocumentItem item = (DocumentItem) arg;
                // Mode 4 copies the counterparty's first phone to the clipboard, if it has one.
                if (item.counterparty.phones.isEmpty()) return;
                String phone = item.counterparty.phones.get(0);
                FragmentActivity activity = ((DocumentsListFragment) holder.target).getActivity();
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", phone);
                clipboardManager.setPrimaryClip(clip);
                return;
            }
            case 3: {
                app.presenters.PackingPresenter valueHolder = (app.presenters.PackingPresenter) owner;
                // Every enabled packaging level (pallet, layer, box, group, base) must have a
                // non-zero count; a single zero among the enabled levels highlights the errors and
                // returns before anything is written.
                if ((((PackagingRatios) valueHolder.packing).usePallet && valueHolder.palletCount() == 0.0) || (((PackagingRatios) valueHolder.packing).useLayer && valueHolder.layerCount() == 0.0) || (((PackagingRatios) valueHolder.packing).useBox && valueHolder.boxCount() == 0.0) || (((PackagingRatios) valueHolder.packing).useGroup && valueHolder.groupCount() == 0.0) || (((PackagingRatios) valueHolder.packing).useBase && valueHolder.baseCount() == 0.0)) {
                    valueHolder.highlightErrors(true);
                    return;
                } else {
                    ((PackagingRatios) valueHolder.packing).pallet = new BarcodeItem(null, "", valueHolder.palletCount());
                    ((PackagingRatios) valueHolder.packing).layer = valueHolder.layerCount();
                    ((PackagingRatios) valueHolder.packing).box = new BarcodeItem(null, "", valueHolder.boxCount());
                    ((PackagingRatios) valueHolder.packing).group = new BarcodeItem(null, "", valueHolder.groupCount());
                    ((PackagingRatios) valueHolder.packing).base = new BarcodeItem(null, "", valueHolder.baseCount());
                    // Counts are copied into the packing object before the thread starts. Pallet,
                    // box, group and base are wrapped in new BarcodeItem objects with a null first
                    // argument and empty text, while layer is stored as a plain number. The
                    // BackgroundTask runs off the UI thread with arg as its ResultHandler.
                    new Thread(new app.packing.dialog.BackgroundTask(valueHolder, (app.picker.ResultHandler) arg, 1)).start();
                    return;
                }
            }
            case 5: {
                app.synetor.change.SynetorChangeFragment2 fragment = (app.synetor.change.SynetorChangeFragment2) owner;
                PortionTaskChange item3 = (PortionTaskChange) arg;
                // Marks the change as no change, clears the new good's name and uid, and sets the
                // status to "approved" before storing it.
                item3.noChange = true;
                item3.goodNewName = "";
                item3.goodNewUid = "";
                item3.approvedStatus = "approved";
                // The view model stores the task and reloads operations before the back press
                // leaves the screen.
                fragment.viewModel.taskData = fragment.viewModel.setPortionTask(item3);
                fragment.viewModel.loadOperations();
                fragment.getActivity().onBackPressed();
                return;
            }
            case 6: {
                WmsController h0 = (WmsController) owner;
                app.ui.unit.UnitEditDialogFragment i0 = (app.ui.unit.UnitEditDialogFragment) h0.holder;
                // A capacity field that parses to zero triggers recalculateTotal first; capacity
                // is read from the field again afterwards, so whatever that call leaves in the
                // field is what gets stored.
                if (androidx.activity.result.c.parseDoubleOrZero(Objects.toString(((TextInputEditTextWMS) i0.viewBinding.capacityEdit).getText(), "").trim()) == 0.0) {
                    h0.recalculateTotal();
                }
                ((BarcodeItem) h0.store).height = androidx.activity.result.c.parseDoubleOrZero(i0.getHeight());
                ((BarcodeItem) h0.store).width = androidx.activity.result.c.parseDoubleOrZero(i0.getWidth());
                ((BarcodeItem) h0.store).length = androidx.activity.result.c.parseDoubleOrZero(i0.getLength());
                ((BarcodeItem) h0.store).capacity = androidx.activity.result.c.parseDoubleOrZero(Objects.toString(((TextInputEditTextWMS) i0.viewBinding.capacityEdit).getText(), "").trim());
                ((BarcodeItem) h0.store).weight = androidx.activity.result.c.parseDoubleOrZero(i0.getWeight());
                ((BarcodeItem) h0.store).ratio = androidx.activity.result.c.parseDoubleOrZero(i0.getRatio());
                BarcodeItem ratio = (BarcodeItem) h0.store;
                // Height, width, length, capacity and weight must all be positive and a base unit
                // must be set; ratio is stored but not checked. Example: height 10, width 5 and
                // length 0 fails and focuses the empty field.
                if (ratio.height > 0.0 && ratio.width > 0.0 && ratio.length > 0.0 && ratio.capacity > 0.0 && ratio.weight > 0.0 && ratio.baseUnit != null) {

                    String s = Objects.toString(((TextInputEditTextWMS) i0.viewBinding.barcodeEdit).getText(), "").trim();
                    // A typed barcode is only added to the unit and the list, and then the field
                    // is cleared; the parameters are sent only on a click made with the barcode
                    // field empty.
                    if (!TextUtils.isEmpty(s)) {
                        ((BarcodeItem) h0.store).barcodes.add(s);
                        i0.addBarcode(s);
                        ((TextInputEditTextWMS) i0.viewBinding.barcodeEdit).setText("");
                        i0.showToast(2131886328);
                    } else {
                        BarcodeItem unit = (BarcodeItem) h0.store;
                        SwitchCallback handler = new SwitchCallback(h0, 11, arg);
                        app.ui.unit.PresenterAction action = new app.ui.unit.PresenterAction(h0, 1);
                        // The request is enqueued, so the click returns before any response
                        // arrives.
                        App.getApi().setUnitParameters(unit).enqueue(new CardBinding(handler, 9, action));
                    }
                } else {
                    h0.focusEmptyField(true);
                }
                return;
            }
            case 7: {
                app.picker.FormPresenter h_ = (app.picker.FormPresenter) owner;
                // Clicks while loading are ignored; otherwise a form that can be saved is saved
                // with arg as its callbacks, and one that cannot goes to validateInputs(true).
                if (!h_.loading) {
                    if (h_.canSave()) {
                        h_.saveWithCallbacks((OperationCallbacks) arg);
                        return;
                    }
                    h_.validateInputs(true);
                    return;
                }
                return;
            }
            case 8: {
                app.picker.FormPresenter h_2 = (app.picker.FormPresenter) owner;
                // Focus moves to an invalid field on every click, but the dialog in arg is
                // dismissed only when not loading.
                h_2.focusInvalidField();
                if (!h_2.loading) {
                    ((AlertDialog) arg).dismiss();
                    return;
                }
                return;
            }
            case 1: {
                BatchPropertyController presenter = (BatchPropertyController) owner;
                BatchEditDialog batchEditDialog = presenter.dialog;
                // Outside editing, the batch is handed on without any check.
                if (presenter.isEditing) {
                    boolean filled;
                    // A seriable product needs a series and a product with a shelf life needs a
                    // date; only then are the dates and properties checked.
                    if ((!presenter.product.isSeriable || !TextUtils.isEmpty(presenter.batch.series))
                            && (!presenter.product.hasShelfLife || !DateUtils.isEmpty(presenter.batch.shelfLife))) {
                        filled = true;
                        if (presenter.product.hasShelfLife) {
                            LocalDateTime startDate = DateUtils.startOfDay(LocalDateTime.now());
                            WareBatch batch = presenter.batch;
                            // Dates are compared with the start of today. A production date later
                            // than today shows an alert and blocks, while an expiry date before
                            // today only shows an alert and still lets the batch through. Example:
                            // a production date of tomorrow blocks; an expiry of yesterday warns
                            // and passes.
                            if (batch.typeDateShelfLife == StockDateType.ProductionDate && batch.shelfLife.isAfter(startDate)) {
                                batchEditDialog.showAlert(2131886213, DateUtils.format(presenter.batch.shelfLife, "dd.MM.yyyy"));
                                filled = false;
                            } else if (presenter.batch.typeDateShelfLife == StockDateType.ShelfLife && presenter.batch.shelfLife.isBefore(startDate)) {
                                batchEditDialog.showAlert(2131886212, DateUtils.format(presenter.batch.shelfLife, "dd.MM.yyyy"));
                            }
                        }
                        if (filled) {
                            // The last gate: no batch property may match ItemPredicate(15).
                            filled = presenter.batch.batchProperties.stream().noneMatch(new ItemPredicate(15));
                        }
                    } else {
                        filled = false;
                    }
                    // A failed check keeps the dialog open and moves focus to the next empty
                    // field.
                    if (!filled) {
                        if (presenter.isEditing)
                            presenter.focusNextEmptyField(true);

                        return;
                    }
                }

                ((ProductListener) arg).onProduct(presenter.batch);
                // Dismissal follows the listener call, so the listener gets the batch while the
                // dialog is still shown.
                batchEditDialog.dismiss();
                return;
            }
            // Selection goes straight to the adapter's view model without any checks.
            case 2:
                ((ItemViewHolder) owner).adapter.viewModel.selectPortionTask((PortionTask2) arg);
                return;
            default: {
                WmsController d0 = (WmsController) owner;
                app.search.SearchScreen searchScreen = (app.search.SearchScreen) d0.holder;
                // Default mode: with no user, or an empty user id, focus moves to the query field
                // and arg is not run. Otherwise it commits the record ids of all LINES for that
                // user, and runs arg only once the server has accepted them.
                if (d0.model != null && !((UserInfo) d0.model).getUserUID().isEmpty()) {
                    if (!((UserInfo) d0.model).getUserUID().isEmpty()) {
                        ArrayList<String> arrayList = new ArrayList<String>();
                        // Record ids come from the static WmsController.operationLines, in array
                        // order.
                        WareLine[] wareLineArray = WmsController.operationLines;
                        int n = wareLineArray.length;
                        for (int i = 0; i < n; ++i) {
                            arrayList.add(wareLineArray[i].record_uid);
                        }
                        // The response object is returned directly rather than through a callback.
                        BooleanResult2 changeResponse = (BooleanResult2) androidx.activity.result.c.fetchOrShowError(
                                "CommitChangeExecutor",
                                new ResourceWithRecordUids(
                                        ((UserInfo) d0.model),
                                        arrayList
                                ),
                                BooleanResult2.class,
                                true,
                                searchScreen.requireContext()
                        );
                        // A null response, or any value other than TRUE, stops here and arg is not
                        // run.
                        if (changeResponse == null || !Boolean.TRUE.equals(changeResponse.value)) {
                            return;
                        }
                    }
                    ((Runnable) arg).run();
                } else {
                    ((TextInputEditText) searchScreen.binding.input).requestFocus();
                }
            }
        }
    }
}
