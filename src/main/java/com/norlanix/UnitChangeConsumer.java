/*
 * Applies a choice made for QuantityDialogFragment. Mode 0 receives a BarcodeItem, converts the
 * current quantity from the old unit's ratio to the new one and shows the unit; any other mode
 * receives a printer name and shows it. Both move focus back to the quantity field.
 */
package com.norlanix;

import android.widget.TextView;

import com.norlanix.view.TextInputEditTextWMS;

import app.gs1.ObjectConsumer;
import java.util.Objects;

public final class UnitChangeConsumer implements ObjectConsumer {
    /**
     * accept2 casts obj according to this value, so a mismatched object throws ClassCastException.
     */
    public final int mode;
    public final QuantityDialogFragment dialog;

    public UnitChangeConsumer(QuantityDialogFragment quantityDialogFragment, int i) {
        this.mode = i;
        this.dialog = quantityDialogFragment;
    }

    @Override
    public final void accept2(Object obj) {
        switch (this.mode) {
            case 0:
                BarcodeItem barcodeItem = (BarcodeItem) obj;
                QuantityDialogFragment quantityDialogFragment = this.dialog;
                Long l = quantityDialogFragment.qty;
                // Conversion needs both a quantity and a previous unit; otherwise only the unit is
                // replaced.
                if (!(l == null || quantityDialogFragment.unit == null)) {
                    // convert the entered quantity from the previous unit to the selected one
                    long round = Math.round(l.longValue() * quantityDialogFragment.unit.ratio / barcodeItem.ratio);
                    // E.g. qty 3 in a unit of ratio 12 switched to ratio 6 gives 3 * 12 / 6 = 6.
                    quantityDialogFragment.qty = Long.valueOf(round);
                    TextInputEditTextWMS textInputEditTextWMS = (TextInputEditTextWMS) quantityDialogFragment.binding.contentView;
                    // Only the shown text is raised to 1; qty itself keeps 0.
                    if (round == 0) {
                        round = 1;
                    }
                    textInputEditTextWMS.setText(String.valueOf(round));
                    ((TextInputEditTextWMS) quantityDialogFragment.binding.contentView).selectAll();
                }
                ((TextInputEditTextWMS) quantityDialogFragment.binding.contentView).requestFocus();
                ((TextView) quantityDialogFragment.binding.detailView).setText(Objects.toString(quantityDialogFragment.unit = barcodeItem, ""));
                return;
            default:
                String str = (String) obj;
                QuantityDialogFragment quantityDialogFragment2 = this.dialog;
                ((TextInputEditTextWMS) quantityDialogFragment2.binding.contentView).requestFocus();
                ((TextView) quantityDialogFragment2.binding.labelView).setText(Objects.toString(quantityDialogFragment2.selectedPrinter = str, ""));
                return;
        }
    }
}
