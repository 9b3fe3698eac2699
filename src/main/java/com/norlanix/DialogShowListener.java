/*
 * Runs setup once a dialog is shown, switching on mode to decide how consumer is cast and
 * prepared.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.media.MediaActionSound;
import android.view.View;
import android.widget.TextView;

import com.norlanix.view.TextInputEditTextWMS;
import androidx.appcompat.app.AlertDialog;

/**
 * Runs when a dialog appears. Mode 0 prepares a QuantityDialogFragment, and other modes cast the
 * target to AlertDialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    public final Object consumer;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Object target = consumer;
        switch(mode) {
            case 0:
                QuantityDialogFragment quantityDialog = (QuantityDialogFragment) target;
                BaseUnit baseUnit = quantityDialog.unit;
                // Without a unit, a placeholder is shown in the detail view and the positive
                // button is disabled, so the quantity cannot be confirmed. In either case the
                // quantity field is prefilled with qty's long value, or with "1" when that value
                // is 0, and is fully selected and focused for typing over.
                if (baseUnit == null) {
                    ((TextView) quantityDialog.binding.detailView).setText(String.format("<%1$s>", quantityDialog.getString(R.string.unit_not_set)));
                    // -1 is the positive button
                    quantityDialog.alertDialog.getButton(-1).setEnabled(false);
                } else {
                    ((TextView) quantityDialog.binding.detailView).setText(baseUnit.toString());
                }
                ((TextInputEditTextWMS) quantityDialog.binding.contentView).setText(String.valueOf(quantityDialog.qty.longValue() != 0 ? quantityDialog.qty.longValue() : 1));
                ((TextInputEditTextWMS) quantityDialog.binding.contentView).selectAll();
                ((TextInputEditTextWMS) quantityDialog.binding.contentView).requestFocus();
                return;
            default:
                // Other modes assume consumer is an AlertDialog; any other object fails with a
                // ClassCastException on the cast below.
                new MediaActionSound().play(2);
                // -2 is the negative button
                View negativeButton = ((AlertDialog) target).getButton(-2);
                // Both focus flags are cleared so that the negative button cannot take focus and a
                // focused Enter cannot trigger it.
                negativeButton.setFocusableInTouchMode(false);
                negativeButton.setFocusable(false);
                return;
        }
    }

    public DialogShowListener(int mode, Object consumer) {
        this.mode = mode;
        this.consumer = consumer;
    }
}
