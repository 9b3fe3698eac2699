/*
 * Opens a single-choice dialog for a QuantityDialogFragment: mode 0 picks a unit and any other
 * mode picks a portable printer. The dialog's current choice is passed in as the preselection.
 */
package com.norlanix;

import app.gs1.SingleChoiceDialog;
import android.view.View;


public final class DialogClickListener implements View.OnClickListener {
    public final int mode;

    public final QuantityDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        QuantityDialogFragment quantityDialog;
        // Each branch hands the dialog to a UnitChangeConsumer with the same mode number, so the
        // consumer knows whether a unit or a printer was chosen.
        switch(mode) {
            case 0:
                quantityDialog = dialog;
                SingleChoiceDialog.showWithTitleRes(R.string.unit, quantityDialog.units, quantityDialog.unit, new UnitChangeConsumer(quantityDialog, 0), view.getContext());
                break;
            default:
                quantityDialog = dialog;
                SingleChoiceDialog.showWithTitleRes(R.string.select_printer, quantityDialog.portablePrinters, quantityDialog.selectedPrinter, new UnitChangeConsumer(quantityDialog, 1), view.getContext());
                break;
        }
    }

    public DialogClickListener(QuantityDialogFragment quantityDialogFragment, int i) {
        mode = i;
        dialog = quantityDialogFragment;
    }
}
