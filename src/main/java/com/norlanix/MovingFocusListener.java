/*
 * Focus-loss handler for the container-moving screen's three inputs, chosen by kind: 0 is the
 * destination, 1 the transport unit and any other value the source. Gaining focus does nothing in
 * every kind. On losing focus, each kind first lets the input's handleBarcodeInput consume the
 * text and stops if it returns true. Otherwise the destination is checked against the current
 * operation's target, the transport unit is looked up when non-blank, and the source is validated.
 * All state lives in the OperationContainerMoving instance.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.view.View;


public final class MovingFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final OperationContainerMoving moving;

    public MovingFocusListener(OperationContainerMoving operationContainerMoving, int i) {
        this.kind = i;
        this.moving = operationContainerMoving;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        OperationContainerMoving operationContainerMoving = this.moving;
        switch (i) {
            case 0:
                if (!z) {
                    if (operationContainerMoving.destinationInput.handleBarcodeInput()) {
                        return;
                    }
                    // Trimmed text is written back so later checks and commits see no stray
                    // spaces.
                    String trim = operationContainerMoving.destinationInput.getText().toString().trim();
                    operationContainerMoving.destinationInput.setText(trim);
                    if (!trim.isEmpty()) {
                        // Either the target location or its barcode counts as a match. The field
                        // is then rewritten to the location value, e.g. entering location_to_bc
                        // leaves location_to in the field before the commit check.
                        if (trim.equals(operationContainerMoving.currentOperation.location_to) || trim.equals(operationContainerMoving.currentOperation.location_to_bc)) {
                            operationContainerMoving.destinationInput.setText(operationContainerMoving.currentOperation.location_to);
                            operationContainerMoving.autoCommitIfReady();
                        } else if (operationContainerMoving.settings.dontAskLocationSubstituteConfirmation) {
                            operationContainerMoving.lookupDestination(true);
                        } else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(operationContainerMoving, 0);
                            alertDialogBuilder.setMessage(R.string.cell_can_ne_substituted_confirmation);
                            alertDialogBuilder.setPositiveButton(R.string.loc_not_another, new ContainerMovingDialogListener(operationContainerMoving, 2));
                            alertDialogBuilder.setNegativeButton(R.string.loc_not_this, new ContainerMovingDialogListener(operationContainerMoving, 3));
                            // getButton(-1) is the dialog's positive button, which is given focus
                            // first.
                            alertDialogBuilder.show().getButton(-1).requestFocus();
                        }
                    }
                    // Printers reload after every focus loss not taken by the barcode handler,
                    // including when the field is empty.
                    operationContainerMoving.loadPrinters();
                    return;
                }
                int i4 = OperationContainerMoving.DEFAULT_FLAG;
                operationContainerMoving.getClass();
                return;
            case 1:
                if (z) {
                    int i3 = OperationContainerMoving.DEFAULT_FLAG;
                    operationContainerMoving.getClass();
                    return;
                } else if (operationContainerMoving.transportUnitInput.handleBarcodeInput() || operationContainerMoving.transportUnitInput.isBlank()) {
                    return;
                } else {
                    operationContainerMoving.lookupTransportUnit();
                    return;
                }
            default:
                if (z) {
                    int i2 = OperationContainerMoving.DEFAULT_FLAG;
                    operationContainerMoving.getClass();
                    return;
                } else if (operationContainerMoving.sourceInput.handleBarcodeInput()) {
                    return;
                } else {
                    operationContainerMoving.validateSource(Boolean.FALSE);
                    return;
                }
        }
    }
}
