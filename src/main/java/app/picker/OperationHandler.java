/*
 * Receives the replies of the save path for one FormPresenter, with kind choosing the branch. Kind
 * 0 handles the ware-info lookup made before saving, 1 handles the save reply, and any other value
 * handles a loaded barcode unit. The operation callbacks are carried along so that later steps
 * still reach the owning operation.
 */
package app.picker;

import app.priroto.RowFilter;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.compat.ActivityHost;
import app.net.ErrorHandler;
import app.tasks.DispatchTask;
import app.ui.unit.UnitEditDialogFragment;

import com.norlanix.BarcodeItem;
import com.norlanix.BaseUnit;
import com.norlanix.Location;
import com.norlanix.OperationCallbacks;
import com.norlanix.OperationControl;

import java.util.Optional;

import java.util.List;

public final class OperationHandler implements ResultCallback {
    public final OperationCallbacks operation;
    public final int kind;
    public final FormPresenter presenter;

    public OperationHandler(FormPresenter formPresenter, OperationCallbacks operationCallbacks, int n) {
        this.kind = n;
        this.presenter = formPresenter;
        this.operation = operationCallbacks;
    }

    @Override
    public final void onResult(ActionResult actionResult) {
        switch (this.kind) {
            // Kind 2 arrives here. A loaded barcode unit opens the unit edit dialog, whose
            // completion goes to ErrorHandler 14 together with an unstarted thread running
            // DispatchTask 10 for this operation. A missing value only shows the message.
            default: {
                FormPresenter formPresenter = this.presenter;
                boolean bl = actionResult.value.isPresent();
                StockPickerDialog stockPickerDialog = formPresenter.view;
                if (bl) {
                    BarcodeItem barcodeItem = (BarcodeItem)actionResult.getValue();
                    List<BaseUnit> list = formPresenter.product.baseUnits;
                    Location location = formPresenter.unitSystem;
                    boolean bl2 = stockPickerDialog.isMainUnitChecked();
                    Thread thread = new Thread(new DispatchTask(formPresenter, 10, this.operation));
                    UnitEditDialogFragment.newInstance(barcodeItem, list, location, bl2, new ErrorHandler(14, thread)).show(stockPickerDialog.requireActivity().getSupportFragmentManager(), null);
                    return;
                }
                stockPickerDialog.showMessage(actionResult.getMessage());
                return;
            }
            case 1: {
                FormPresenter formPresenter = this.presenter;
                boolean bl = actionResult.value.isPresent();
                StockPickerDialog stockPickerDialog = formPresenter.view;
                if (bl) {
                    // A false reply does nothing further, and loading is left as it is.
                    if (((Boolean)actionResult.getValue()).booleanValue()) {
                        OperationCallbacks operationCallbacks = this.operation;
                        // The record is submitted only when an operation exists; the photo upload
                        // runs either way.
                        if (operationCallbacks != null) {
                            OperationControl.submitRecord(operationCallbacks.operationControl);
                        }
                        formPresenter.uploadPhoto(stockPickerDialog.getContext());
                        return;
                    }
                    return;
                }
                formPresenter.setLoading(false);
                stockPickerDialog.showToast(0x7F1200E9);
                stockPickerDialog.showMessage(actionResult.getMessage());
                return;
            }
            case 0: 
        }
        // Kind 0 takes the first row matching RowFilter(11), if there is one, and loads it for
        // editing through kind 2 before any save. With no such row the product is saved at once. A
        // failed load of that row goes to ResultHandler 19.
        FormPresenter formPresenter = this.presenter;
        if (actionResult.value.isPresent()) {
            Optional optional = ((List)actionResult.getValue()).stream().filter(new RowFilter(11)).findFirst();
            if (optional.isPresent()) {
                String uid = ((BarcodeItem)optional.get()).uid;
                OperationHandler operationHandler = new OperationHandler(formPresenter, this.operation, 2);
                ResultHandler resultHandler = new ResultHandler(formPresenter, 19);
                ActivityHost.lookupProduct(uid, operationHandler, resultHandler);
            } else {
                formPresenter.saveToServer(this.operation);
            }
            return;
        }
        StockPickerDialog stockPickerDialog = formPresenter.view;
        stockPickerDialog.showToast(0x7F1200EC);
        stockPickerDialog.showMessage(actionResult.getMessage());
    }
}
