/*
 * Handles selections in two spinners of an inventory screen. Type 0 is the unit spinner and
 * updates the measure ratio. Any other type sets the chosen quality from the qualities array by
 * position.
 */
package com.norlanix;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final Inventory inventory;

    public SpinnerSelectionListener(Inventory inventory, int n) {
        this.type = n;
        this.inventory = inventory;
    }

    private void onMeasureNothingSelected(AdapterView<?> adapterView) {}

    private void onOptionNothingSelected(AdapterView<?> adapterView) {}

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        switch (this.type) {
            default: {
                this.inventory.selectedQuality = this.inventory.qualities[n];
                return;
            }
            // Type 0 has no body, so it leaves the switch and runs the unit-ratio code below.
            case 0: 
        }
        final Inventory inventory = this.inventory;
        final MeasureRatio measureRatio = (MeasureRatio)inventory.unitSpinner.getSelectedItem();
        double ratio;
        if (measureRatio != null) {
            ratio = measureRatio.ratio();
        }
        else {
            ratio = 1.0;
        }
        // A missing item and a zero ratio both fall back to 1.0, so the stored ratio is never
        // zero.
        if (ratio == 0.0) {
            ratio = 1.0;
        }
        // Quantity is cleared and recalculated only when the ratio actually changes; reselecting
        // the same unit keeps the typed quantity.
        if (ratio != inventory.measureRatio) {
            inventory.measureRatio = ratio;
            inventory.quantityEdit.setText("");
            inventory.recalculateQuantity();
            inventory.focusFirstEmptyOrButton(false);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.type) {
            default: {}
            case 0: 
        }
    }
}
