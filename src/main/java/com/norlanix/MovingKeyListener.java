/*
 * Key handler for the container-moving screen's inputs, chosen by kind: 0 is the source, 1 the
 * destination and any other value the transport unit. Each passes the event to the input's
 * handleBarcodeKey first and reports it consumed when that returns true. Otherwise only an Enter
 * release (key code 66, action 1) is consumed, and it calls autoCommitIfReady. Every other key
 * returns false, so the view handles it normally.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

public final class MovingKeyListener implements View.OnKeyListener {
    public final int kind;
    public final OperationContainerMoving moving;

    public MovingKeyListener(OperationContainerMoving moving, int i) {
        this.kind = i;
        this.moving = moving;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handleBarcodeKey;
        boolean handleBarcodeKey2;
        int i2 = this.kind;
        OperationContainerMoving operationContainerMoving = this.moving;
        switch (i2) {
            case 0:
                boolean handleBarcodeKey3 = operationContainerMoving.sourceInput.handleBarcodeKey(keyEvent);
                handleBarcodeKey = true;
                if (!handleBarcodeKey3) {
                    // A null event is not consumed, and this check also guards the getKeyCode
                    // call.
                    if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 1) {
                        return false;
                    }
                    // With autocomplete_destination_cell on, Enter in the source also fills the
                    // destination with the operation's target and reloads printers before the
                    // commit check.
                    if (operationContainerMoving.settings.autocomplete_destination_cell) {
                        operationContainerMoving.destinationInput.setText(operationContainerMoving.currentOperation.location_to);
                        operationContainerMoving.loadPrinters();
                    }
                    operationContainerMoving.autoCommitIfReady();
                    return handleBarcodeKey;
                }
                return true;
            case 1:
                boolean handleBarcodeKey4 = operationContainerMoving.destinationInput.handleBarcodeKey(keyEvent);
                handleBarcodeKey = true;
                if (!handleBarcodeKey4) {
                    if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 1) {
                        return false;
                    }
                    // Enter in the destination goes straight to the commit check, without the
                    // autocomplete step.
                    operationContainerMoving.autoCommitIfReady();
                    return handleBarcodeKey;
                }
                return true;
            default:
                boolean handleBarcodeKey5 = operationContainerMoving.transportUnitInput.handleBarcodeKey(keyEvent);
                handleBarcodeKey2 = true;
                if (!handleBarcodeKey5) {
                    if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 1) {
                        return false;
                    }
                    operationContainerMoving.autoCommitIfReady();
                    return handleBarcodeKey2;
                }
                return true;
        }
    }
}
