/*
 * Dispatches clicks for several screens through one listener: action picks the branch, and target
 * and extra are cast to the types that branch expects, so a mismatch throws ClassCastException on
 * click. Code 0 confirms a quantity in a MeasureDialog, possibly through a server write-off call.
 * Code 1 submits container receipt for a document, code 2 sends performance data from settings,
 * and any other code checks the phone field before asking for install permission.
 */
package com.norlanix;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import base.WareKeyBase;
import com.norlanix.CardBinding;
import app.navigation.AppUtils;

import java.util.Objects;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target, int action, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        switch (action) {
            case 0:
                MeasureDialog dialog = (MeasureDialog)target;
                // Blank input sets maxQuantity to 0 and leaves minQuantity as it was. Otherwise
                // the amount entered is scaled by measureKoef: input 3 with measureKoef 10 gives
                // maxQuantity 30. Non-numeric text makes parseDouble throw NumberFormatException.
                if (WareKeyBase.isBlankInput(dialog.quantityInput)) {
                    dialog.maxQuantity = 0.0;
                } else {
                    dialog.minQuantity = Double.parseDouble(dialog.quantityInput.getText().toString());
                    dialog.maxQuantity = dialog.measureKoef * dialog.minQuantity;
                }
                boolean isFixingOnCalling = dialog.fixingOnCalling;

                AppCompatDialog alertDialog = (AlertDialog)extra;
                // In fixing mode the raw maxQuantity goes straight to the listener and the dialog
                // closes, skipping the selection, zero, limit and kit checks below.
                if (isFixingOnCalling) {
                    dialog.listener.onQuantityConfirmed(dialog.maxQuantity, dialog.selectedPs);
                    alertDialog.dismiss();
                    return;
                }

                // If no setting is selected, or its toString (nameOperationPS) is empty, the click
                // does nothing and the dialog stays open.
                if (dialog.selectedPs != null && !dialog.selectedPs.toString().isEmpty()) {
                    if (!WareKeyBase.isBlankInput(dialog.quantityInput) && !"0".equals(dialog.quantityInput.getText().toString())) {
                        // && binds tighter than ||, so the message appears for any non-positive
                        // result, and for one above availableQuantity only when limitQuantity is
                        // set. The literal "0" is caught above, while input such as "0.0" ends
                        // here.
                        if (dialog.maxQuantity <= 0.0 || dialog.selectedPs.limitQuantity && dialog.maxQuantity > dialog.availableQuantity) {
                            androidx.activity.result.c.showMessage(2131886218, dialog.requireContext());
                            return;
                        }

                        if (dialog.selectedPs.disableForKit) {
                            if (!dialog.currentOperation.set_kitGUID.isEmpty()) {
                                androidx.activity.result.c.showMessage(2131886265, dialog.requireContext());
                                return;
                            }
                        }

                        dialog.measureUnitName = dialog.weightInput.getText().toString();
                        ProblemRecord record = new ProblemRecord(dialog.currentOperation.doc_uid, dialog.currentOperation.doc_line_uid, dialog.currentOperation.operation, dialog.currentOperation.record_uid, "", dialog.maxQuantity, dialog.currentOperation.operation_hash, dialog.selectedPs, dialog.measureUnitName);
                        new ValueHolder();
                        // Only a non-null result closes the dialog, and the listener then gets
                        // CountLeftCQty from that result rather than maxQuantity.
                        ValueHolder item = (ValueHolder) androidx.activity.result.c.fetchOrShowError("WriteOff", record, ValueHolder.class, true, dialog.requireContext());
                        if (item != null) {
                            dialog.listener.onQuantityConfirmed(item.value.CountLeftCQty, dialog.selectedPs);
                            alertDialog.dismiss();
                        }
                        return;
                    } else {
                        // Blank or "0" input keeps the dialog open and selects the field for
                        // re-entry.
                        dialog.quantityInput.selectAll();
                        dialog.quantityInput.requestFocus();
                    }
                }
                break;
            case 1:
                InputContainerDialog containerDialog = (InputContainerDialog)target;
                OperationCallbacks callbacks = containerDialog.presenter;
                ArrayList containerOperations = containerDialog.containerList;
                OperationControl presenter = callbacks.operationControl;
                DocContainers docContainers = new DocContainers(presenter.operation.doc_uid, containerOperations);
                OperationCallbacks firstHandler = new OperationCallbacks(presenter, 13);
                OperationCallbacks secondHandler = new OperationCallbacks(presenter, 8);
                // The dialog closes right after the request is queued, not in the callback. The
                // response goes through CardBinding to two OperationCallbacks built on the same
                // presenter.
                App.getApiService().receiptByContainerCreate(docContainers).enqueue(new CardBinding(firstHandler, 9, secondHandler));
                ((AlertDialog)extra).dismiss();
                break;
            case 2:
                SettingsActivity activity = (SettingsActivity)target;
                App app = (App)extra;
                if (app.perfDb.sendPerfData(activity)) {
                    Toast.makeText(activity, 2131886309, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity)target;
                // Null text becomes empty. An empty field is filled with the string resource and
                // focused, and a field still holding exactly that text is ignored. Only a
                // different value disables the button and starts the permission check, with the
                // button passed on to DeferredPostTask.
                String num = Objects.toString(settingsActivity.phoneInput.getText(), "");
                if (num.isEmpty()) {
                    settingsActivity.phoneInput.setText(2131886627);
                    settingsActivity.phoneInput.requestFocus();
                } else {
                    if (!num.equals(settingsActivity.getResources().getString(2131886627))) {
                        Button button = (Button)extra;
                        button.setEnabled(false);
                        AppUtils.ensureInstallPermission(settingsActivity, new DeferredPostTask(settingsActivity, 10, button));
                    }
                }
                break;
        }
    }
}
