/*
 * Handles Enter in the fields of a cross-transit moving screen. On key release it calls
 * c.focusFirstEmptyOrButton with the screen's edit fields and confirm button. For the cargo
 * barcode field it first processes that field's input. The type chosen at construction selects
 * which field's behaviour applies.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.c;

public final class CrossTransitKeyListener implements View.OnKeyListener {
    public final int type;
    public final OperationCrossTransitMoving operation;

    public CrossTransitKeyListener(OperationCrossTransitMoving operationCrossTransitMoving, int n) {
        this.type = n;
        this.operation = operationCrossTransitMoving;
    }

    @Override
    public final boolean onKey(View view, int n, KeyEvent keyEvent) {
        boolean bl = true;
        final OperationCrossTransitMoving operationCrossTransitMoving = this.operation;
        switch (this.type) {
            case 0: {
                final int initialIndex = OperationCrossTransitMoving.INITIAL_INDEX;
                operationCrossTransitMoving.getClass();
                // Key code 66 is Enter and action 1 is key-up, so only the release is handled. The
                // key press and all other keys return false and keep the view's default handling.
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    c.focusFirstEmptyOrButton(operationCrossTransitMoving.editFields, operationCrossTransitMoving.confirmButton, false);
                    return bl;
                }
                bl = false;
                return bl;
            }
            // Any type other than 0 and 1 lands here. Case labels match by value, so placing
            // default before case 1 does not change dispatch.
            default: {
                final int initialIndex2 = OperationCrossTransitMoving.INITIAL_INDEX;
                operationCrossTransitMoving.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    // The cargo barcode is handled before c.focusFirstEmptyOrButton is called, so
                    // focus moves only after that input has been processed.
                    operationCrossTransitMoving.handleCargoBarcodeInput();
                    c.focusFirstEmptyOrButton(operationCrossTransitMoving.editFields, operationCrossTransitMoving.confirmButton, false);
                    return bl;
                }
                bl = false;
                return bl;
            }
            case 1: {
                final int initialIndex3 = OperationCrossTransitMoving.INITIAL_INDEX;
                operationCrossTransitMoving.getClass();
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    c.focusFirstEmptyOrButton(operationCrossTransitMoving.editFields, operationCrossTransitMoving.confirmButton, false);
                    return bl;
                }
                bl = false;
                return bl;
            }
        }
    }
}
