/*
 * Handles focus changes for three fields of a cross-transit moving screen. Gaining focus selects
 * the field's whole text, so the next input replaces it. For the cargo barcode field, losing focus
 * also processes that field's input.
 */
package com.norlanix;

import android.view.View;

public final class FocusChangeListener2 implements View.OnFocusChangeListener {
    public final int type;
    public final OperationCrossTransitMoving activity;

    public FocusChangeListener2(OperationCrossTransitMoving operationCrossTransitMoving, int n) {
        this.type = n;
        this.activity = operationCrossTransitMoving;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        OperationCrossTransitMoving operationCrossTransitMoving = this.activity;
        switch (this.type) {
            // Every type other than 0 and 1 uses the cargo barcode field.
            default: {
                if (bl) {
                    operationCrossTransitMoving.cargoBarcodeInput.selectAll();
                    return;
                }
                int n = OperationCrossTransitMoving.INITIAL_INDEX;
                operationCrossTransitMoving.handleCargoBarcodeInput();
                return;
            }
            case 1: {
                if (bl) {
                    operationCrossTransitMoving.targetInput.selectAll();
                    return;
                }
                int n = OperationCrossTransitMoving.INITIAL_INDEX;
                operationCrossTransitMoving.getClass();
                return;
            }
            // Type 0 has no body here, so it leaves the switch and runs the location-from code
            // below.
            case 0: 
        }
        if (bl) {
            operationCrossTransitMoving.locationFromInput.selectAll();
            return;
        }
        int n = OperationCrossTransitMoving.INITIAL_INDEX;
        operationCrossTransitMoving.getClass();
    }
}
