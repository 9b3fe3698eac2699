/*
 * Routes focus changes of an OperationControl's input fields by mode: gaining focus mostly selects
 * the text, while losing focus triggers processing. On blur, the barcode, source and destination
 * fields pass their text to handleBarcodeInput and fall back to further checks when it returns
 * false. The quantity field autofills a planned amount on focus and checks, on blur, the text it
 * held at focus.
 */
package com.norlanix;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final OperationControl control;

    public FocusChangeListener(OperationControl control, int mode) {
        this.mode = mode;
        this.control = control;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        OperationControl control = this.control;
        switch (mode) {
            case 0:
                if (hasFocus) {
                    control.unitCountInput.selectAll();
                }
                return;
            case 1:
                if (hasFocus) {
                    control.unitWeightInput.selectAll();
                }
                return;
            case 2:
                if (hasFocus) {
                    control.tareInput.selectAll();
                }
                return;
            case 3:
                if (hasFocus) {
                    control.barcodeInput.selectAll();
                } else if (!control.barcodeInput.isBlank() && control.barcodeInput.wasChanged) {
                    // Both outcomes clear wasChanged, so a later blur without new input is
                    // ignored. When handleBarcodeInput returns true, nothing else runs.
                    if (control.operation.noBarcode || !control.barcodeInput.handleBarcodeInput()) {
                        control.barcodeInput.setWasChanged(false);
                        // With a non-zero quantity and no serial numbers, the scan is checked
                        // against the quantity. If that check leaves the barcode blank, a message
                        // is shown and the weight and pager steps are skipped. Otherwise the scan
                        // is processed.
                        if (!control.qtyInput.isZeroOrEmpty() && !control.settings.use_serial_numbers) {
                            control.checkScannedQty();
                            if (control.barcodeInput.isBlank()) {
                                control.showFormattedMessage(2131886222);
                                return;
                            }
                        } else {
                            control.processScan();
                        }

                        // A barcode that is still non-blank adds its weight and moves the pager to
                        // the adapter's item offset.
                        if (!control.barcodeInput.isBlank()) {
                            control.addScannedWeight();
                            control.pager.setCurrentItem(control.pagerAdapter.getItemOffset());
                        }
                    } else {
                        control.barcodeInput.setWasChanged(false);
                    }
                }
                return;
            case 4:
                if (!hasFocus) {
                    if (!control.sourceInput.handleBarcodeInput()) {
                        control.checkLocation();
                    }
                }
                return;
            case 5:
                if (hasFocus) {
                    double currentMeasureKoef = control.selectedRatio();
                    // measureKoef is taken from selectedRatio only while it is still 0, so the
                    // first focus fixes it for the divisions below.
                    if (control.measureKoef == 0.0) {
                        control.measureKoef = currentMeasureKoef;
                    }
                    OperationSettings planSettings = control.settings;
                    // Plan autofill has priority, and piece-goods autofill is tried only when it
                    // does not apply. Both need a blank quantity, no multiple scanning, and either
                    // a scanned barcode or an SOF operation with non-zero record_count. For
                    // example, record_count 12 and measureKoef 6 give 2.
                    if (planSettings.autofill_plan_qty &&
                            !planSettings.use_multiple_scanning &&
                            control.qtyInput.isBlank() &&
                            (!control.barcodeInput.isBlank() ||
                                    (control.operation.isSOF &&
                                            control.operation.record_count.doubleValue() != 0.0))) {
                        double planQty = control.operation.record_count.doubleValue() / control.measureKoef;
                        control.qtyInput.setText(android.support.v4.media.session.a_2.p(planQty, "#.######"));
                    } else {
                        OperationSettings pieceSettings = control.settings;
                        if (pieceSettings.autofill_qty_piece_goods &&
                                control.operation.type == ItemKind.PIECE &&
                                !pieceSettings.use_multiple_scanning &&
                                control.qtyInput.isBlank() &&
                                (!control.barcodeInput.isBlank() ||
                                        (control.operation.isSOF &&
                                                control.operation.record_count.doubleValue() != 0.0))) {
                            double pieceQty = control.operation.record_count.doubleValue() / control.measureKoef;
                            control.qtyInput.setText(android.support.v4.media.session.a_2.p(pieceQty, "#.######"));
                        }
                    }

                    // The text at focus is kept in lastLocation and passed, with the field and
                    // operation, to validateWeightInput when focus leaves.
                    control.lastLocation = control.qtyInput.getString();
                    if (!control.qtyInput.hasSelection()) {
                        control.qtyInput.selectAll();
                    }
                } else {
                    androidx.activity.result.c.validateWeightInput(control.qtyInput, control.lastLocation, control.operation);
                }
                return;
            default:
                if (!hasFocus) {
                    if (!control.destinationInput.handleBarcodeInput()) {
                        control.checkLocation();
                    }
                }
                return;
        }
    }
}
