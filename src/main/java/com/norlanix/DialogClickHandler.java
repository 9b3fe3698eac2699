/*
 * Shared dialog click handler: the action id fixed at construction picks a branch, and the untyped
 * payload is cast to the type that branch expects. A payload of the wrong type for its id
 * therefore fails with ClassCastException on the first click. The branches either update a
 * selection on the payload screen, start an asynchronous server call whose response goes to
 * CardBinding, or pass the quantity dialog's values to its callback.
 */
package com.norlanix;

import retrofit2.Call;
import android.content.DialogInterface;

import com.norlanix.data.ApiResponse;

import app.adapters.FunctionMapper;
import com.norlanix.CardBinding;
import app.dialogs.MessageDisplay;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object payload;

    public DialogClickHandler(int i, Object obj) {
        this.actionId = i;
        this.payload = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // For list dialogs the click argument is the chosen item's position; branches 0 and 3
        // store it before selecting.
        Object payload = this.payload;
        switch (this.actionId) {
            // Unlike branch 3, this branch also dismisses the dialog after the operation is
            // selected.
            case 0:
                OperationControl operationControl = ((OperationCallbacks) payload).operationControl;
                operationControl.selectedIndex = i;
                operationControl.selectOperation(i);
                dialogInterface.dismiss();
                return;
            case 1:
                if (((InputContainerDialog) payload).adapterFactory != null) {
                    int i2 = OperationControl.initialValue;
                    return;
                }
                return;
            case 2:
                // Suspends the control's current portion task; two OperationCallbacks on the same
                // control, with modes 10 and 8, are handed to CardBinding to handle the response.
                OperationControl control = (OperationControl) payload;
                String uidPortionTask = control.operation.uidPortionTask;
                OperationCallbacks onSuccess = new OperationCallbacks(control, 10);
                OperationCallbacks onFailure = new OperationCallbacks(control, 8);
                App.getApiService().suspendTask(new PortionTask(uidPortionTask)).enqueue(new CardBinding(onSuccess, 9, onFailure));
                return;
            case 3:
                OperationReplacement operationReplacement = (OperationReplacement) payload;
                operationReplacement.currentIndex = i;
                operationReplacement.selectOperation(i);
                return;
            case 4:
                OversizeActivity oversizeActivity = (OversizeActivity) payload;
                String locUID = oversizeActivity.selectedLocation.getLocUID();
                // Each adapter item is mapped through FunctionMapper(23), and the results are sent
                // with the selected location UID in one blockOversize request.
                List list = (List) ((ArrayList) oversizeActivity.adapter.items).stream().map(new FunctionMapper(23))
                        .collect(Collectors.toList());
                OversizeActivityCallback oversizeActivityCallback = new OversizeActivityCallback(oversizeActivity, 2);
                Call<ApiResponse<Boolean>> call = App.getApiService().blockOversize(new LocationsRequest(locUID, list));
                MessageDisplay messageDisplay = new MessageDisplay(oversizeActivity, 2);
                call.enqueue(new CardBinding(oversizeActivityCallback, 9, messageDisplay));
                return;
            default:
                // Any id other than 0 to 4 lands here and forwards the dialog's unit, selected
                // printer and quantity to its callback.
                QuantityDialogFragment quantityDialogFragment = (QuantityDialogFragment) payload;
                quantityDialogFragment.callback.onSelected(quantityDialogFragment.unit, quantityDialogFragment.selectedPrinter, quantityDialogFragment.qty);
                return;
        }
    }
}
