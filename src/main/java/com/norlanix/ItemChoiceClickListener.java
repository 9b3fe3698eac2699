/*
 * Handles a pick in a barcode choice dialog for OperationDelivery. Unless ignoreChoice is set, the
 * picked entry's bc goes into the cargo scan field, then loadCargo and
 * focusFirstEmptyOrButton(false) are called; with ignoreChoice set, nothing else happens.
 */
package com.norlanix;

import android.content.DialogInterface;

public final class ItemChoiceClickListener implements DialogInterface.OnClickListener {
    public final OperationDelivery delivery;
    public final boolean ignoreChoice;
    public final BarcodeTitle[] barcodes;

    public ItemChoiceClickListener(OperationDelivery operationDelivery, boolean z, BarcodeTitle[] barcodeTitleArr) {
        this.delivery = operationDelivery;
        this.ignoreChoice = z;
        this.barcodes = barcodeTitleArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = this.ignoreChoice;
        OperationDelivery operationDelivery = this.delivery;
        if (!z) {
            // i must be a valid index into barcodes; the field is filled before loadCargo is
            // called.
            operationDelivery.cargoScanField.setText(this.barcodes[i].bc);
            operationDelivery.loadCargo();
            operationDelivery.focusFirstEmptyOrButton(false);
            return;
        }
        int i2 = OperationDelivery.NONE;
        operationDelivery.getClass();
    }
}
