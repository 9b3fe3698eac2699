/*
 * Reacts to Enter released in input fields across several warehouse screens; type picks the screen
 * and target holds that screen or adapter. Each branch checks for a non-null event with key code
 * 66 (Enter) and action 1 (key-up). It then performs its own step: clamping a quantity, checking
 * cargo, handling a barcode, searching, asking the server for container info, setting measure
 * bounds, moving focus or counting tare. A handled key returns true so it is consumed; other
 * events return false so the view's default key handling still runs.
 */
package com.norlanix;

import android.support.v4.media.session.a_2;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.c;

import com.norlanix.CardBinding;
import app.net.ListenerDispatcher;
import app.unloading.UnloadingListAdapter;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchingKeyListener implements View.OnKeyListener {
    public final int type;
    /**
     * Each branch casts this to the type it expects, so a mismatched pair of type and target fails
     * with ClassCastException.
     */
    public final Object target;

    public DispatchingKeyListener(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean flag = false;
        switch (this.type) {
            case 0: {
                UnloadingListAdapter unloadingListAdapter = (UnloadingListAdapter) this.target;
                unloadingListAdapter.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    // The row's view id doubles as its index into the adapter's items, so each
                    // EditText id must equal its row position.
                    int n = view.getId();
                    EditText editText = (EditText) view;
                    SerialNumberData serialNumberData = (SerialNumberData) unloadingListAdapter.items.get(n);
                    serialNumberData.resultQty = c.parseDoubleOrZero(editText.getText().toString());
                    Double d = serialNumberData.availableQty;
                    // Clamping applies only when some quantity is available. With availableQty 5,
                    // an entry of 7 is stored as 5; with availableQty 0, 7 stays unchanged.
                    if (d > 0.0) {
                        Double d2 = serialNumberData.resultQty;
                        if (d2 > d) {
                            serialNumberData.resultQty = d;
                        }
                    }
                    // The field is rewritten from the stored resultQty, so it shows the clamped
                    // figure, and then focus is dropped.
                    editText.setText(a_2.p(serialNumberData.resultQty.doubleValue(), "#.######"));
                    editText.clearFocus();
                    flag = true;
                }
                return flag;
            }
            case 1: {
                int n = ControlCargoSpace.DEFAULT_ZERO;
                ControlCargoSpace controlCargoSpace = (ControlCargoSpace) this.target;
                controlCargoSpace.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    controlCargoSpace.checkCargo();
                    flag = true;
                }
                return flag;
            }
            case 2: {
                int n = ControlSerialNumbers.DEFAULT_FLAG;
                ControlSerialNumbers controlSerialNumbers = (ControlSerialNumbers) this.target;
                controlSerialNumbers.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    // The barcode field's current text is passed on with Boolean.TRUE as the
                    // second argument.
                    controlSerialNumbers.processBarcodeInput(controlSerialNumbers.barcodeInput.getText().toString(), Boolean.TRUE);
                    flag = true;
                }
                return flag;
            }
            case 3: {
                int n = CreateCargoSpace.DEFAULT_VALUE;
                CreateCargoSpace createCargoSpace = (CreateCargoSpace) this.target;
                createCargoSpace.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    createCargoSpace.searchByBarcode();
                    flag = true;
                }
                return flag;
            }
            case 4: {
                InputContainerDialog inputContainerDialog = (InputContainerDialog) this.target;
                inputContainerDialog.getClass();
                // Uses the same Enter key-up test as the other branches, with the two checks in
                // the opposite order.
                if (keyEvent != null && keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 66) {
                    String value = ((TextInputEditTextWMS) inputContainerDialog.binding.second).getString();
                    // A blank field sends nothing, but the key is still consumed.
                    if (!value.equals("") && !value.isEmpty()) {
                        ContainerAddCallback containerAddCallback = new ContainerAddCallback(inputContainerDialog);
                        ListenerDispatcher listenerDispatcher = new ListenerDispatcher(11);
                        // The lookup is queued asynchronously; its response goes through
                        // CardBinding to the ContainerAddCallback built for this dialog.
                        App.getApiService().getContainerInfo(new ContainerReference(value, "", false))
                                .enqueue(new CardBinding(containerAddCallback, 9, listenerDispatcher));
                    }
                    flag = true;
                }
                return flag;
            }
            case 5: {
                MeasureDialog measureDialog = (MeasureDialog) this.target;
                measureDialog.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    double d = c.parseDoubleOrZero(measureDialog.quantityInput.getText().toString());
                    // The entered quantity becomes the lower bound and quantity times measureKoef
                    // the upper one; for example, 4 with measureKoef 2.5 gives a range of 4 to 10.
                    // Focus then moves to the weight field.
                    measureDialog.minQuantity = d;
                    measureDialog.maxQuantity = measureDialog.measureKoef * d;
                    measureDialog.weightInput.requestFocus();
                    flag = true;
                }
                return flag;
            }
            case 6: {
                int n = OperationContainerBasicControl.DEFAULT_FLAG;
                OperationContainerBasicControl operationContainerBasicControl = (OperationContainerBasicControl) this.target;
                operationContainerBasicControl.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    c.focusFirstInput(operationContainerBasicControl.inputFields);
                    flag = true;
                }
                return flag;
            }
            case 7: {
                int n = OperationProblemSituation.NONE;
                OperationProblemSituation operationProblemSituation = (OperationProblemSituation) this.target;
                operationProblemSituation.getClass();
                // Enter moves on only when a location has been entered; with the location empty it
                // returns false.
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1 && !operationProblemSituation.locationInput.getText().toString().isEmpty()) {
                    operationProblemSituation.problemButton.requestFocus();
                    flag = true;
                }
                return flag;
            }
            default: {
                int n = TareActivity.DEFAULT_MODE;
                TareActivity tareActivity = (TareActivity) this.target;
                tareActivity.getClass();
                // Key code 220 is consumed without any action.
                if (keyEvent != null && keyEvent.getKeyCode() == 220) {
                    return true;
                }
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    boolean bl = false;
                    String string = tareActivity.barcodeInput.getText().toString();
                    ContainerReference containerReference = new ContainerReference(string, "", false);
                    new ContainerResult();
                    // The scanned code is first looked up as a container. When the lookup returns
                    // a value with an empty error, the container's tare barcode replaces the
                    // scanned text for the matching step below.
                    ContainerResult result = (ContainerResult) c.fetchOrShowError("GetContainerInfo", containerReference, ContainerResult.class, false, tareActivity);
                    if (result != null && result.value != null && result.error.isEmpty()) {
                        string = result.value.tareBarcode;
                    }
                    Iterator<TareInfo3> iterator = ((ArrayList<TareInfo3>) tareActivity.tareAdapter.items).iterator();
                    // Only the first row whose TareBarcode equals the code is counted: one is
                    // added to its Qty and the list is refreshed.
                    while (iterator.hasNext()) {
                        TareInfo3 tareInfo3 = iterator.next();
                        if (!tareInfo3.TareBarcode.equals(string)) continue;
                        Integer qty = tareInfo3.Qty;
                        tareInfo3.Qty = qty + 1;
                        tareActivity.barcodeInput.setText("");
                        tareActivity.barcodeInput.requestFocus();
                        bl = true;
                        tareActivity.tareAdapter.notifyDataSetChanged();
                        break;
                    }
                    // With no matching row the user sees an info dialog. The field is cleared in
                    // both cases, so the next scan starts fresh.
                    if (!bl) {
                        c.showInfoDialog(tareActivity.getString(2131886343), tareActivity);
                        tareActivity.barcodeInput.setText("");
                        tareActivity.barcodeInput.requestFocus();
                    }
                    // Enter key-up is consumed whether or not a tare matched.
                    return true;
                }
                return flag;
            }
        }
    }
}
