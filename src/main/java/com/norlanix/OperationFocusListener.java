/*
 * Reacts to focus changes on the input fields of an OperationMoving screen; the kind chosen at
 * construction names the field. On focus loss, most kinds process what was typed as a barcode
 * through handleBarcodeInput; the goods and document-number fields take extra steps. On focus
 * gain, the quantity, average weight and package count fields select their whole text. The
 * quantity field also saves its text on gain and validates against that saved text on loss, so the
 * two handlers work as a pair.
 */
package com.norlanix;

import app.dialogs.ServerApi;
import android.view.View;

import com.norlanix.view.TextInputEditTextWMS;


import java.util.Arrays;

public final class OperationFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final OperationMoving operation;

    public OperationFocusListener(OperationMoving operationMoving, int i) {
        this.kind = i;
        this.operation = operationMoving;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(final View view, final boolean z) {
        OperationMoving operationMoving = this.operation;
        switch (kind) {
            case 0:
                // Leaving the source field: when handleBarcodeInput returns false, the source cell
                // is applied with FALSE; when it returns true, nothing more happens.
                if (!z) {
                    if (!operationMoving.sourceInput.handleBarcodeInput()) {
                        operationMoving.applySourceCell(Boolean.FALSE);
                        break;
                    }
                }
                break;
            case 1:
                // Leaving the goods field: a true result from handleBarcodeInput ends the handling
                // here. For an operation flagged noBarcode, handleBarcodeInput is not called at
                // all.
                if (!z) {
                    if (!operationMoving.currentOperation.noBarcode && operationMoving.goodInput.handleBarcodeInput())
                        break;
                    TextInputEditTextWMS textInputEditTextWMS4 = operationMoving.goodInput;
                    // The trimmed text is written back, so the checks below see it without
                    // surrounding spaces.
                    textInputEditTextWMS4.setText(textInputEditTextWMS4.getText().toString().trim());
                    // Runs once per multi-task state, because isMultiTask is cleared before the
                    // unit factor and batch properties are refreshed.
                    if (!operationMoving.goodInput.getText().toString().isEmpty() && operationMoving.isMultiTask) {
                        operationMoving.isMultiTask = false;
                        operationMoving.updateUnitFactor();
                        operationMoving.validateBatchProperties();
                        // With auto-print on both in the settings and on the switch, one label is
                        // queued for a measure record that passes filter 3, on the printer at
                        // index 0 of portablePrinters. Nothing is queued when no record matches.
                        if (!operationMoving.goodInput.getText().toString().isEmpty() && operationMoving.operationSettings.autoPrint && operationMoving.autoPrintSwitch.isChecked()) {
                            BarcodeItem barcodeItem = (BarcodeItem)Arrays.stream(operationMoving.taskData.MeasureData).filter(new OperationMovingFilter(operationMoving, 3)).map(new MappingFunction(0)).findAny().orElse(null);
                            if (barcodeItem != null)
                                ServerApi.addToPrintQueue(operationMoving.currentOperation.record_uid, barcodeItem, 1L, operationMoving.operationSettings.portablePrinters[0], operationMoving);
                        }
                    }
                }
                break;
            case 2:
                if (!z)
                    operationMoving.destinationInput.handleBarcodeInput();
                break;
            case 3:
                if (!z)
                    operationMoving.containerInput.handleBarcodeInput();
                break;
            case 4:
                // Gaining focus on an empty quantity field may autofill it. All of these must
                // hold: at least one autofill setting is on, or goods text is present, or SOF mode
                // has a nonzero remainder; multiple scanning is off; and a unit is selected.
                if (z) {
                    if (operationMoving.quantityInput.getText().toString().isEmpty() && ((operationMoving.operationSettings.autofill_plan_qty || operationMoving.operationSettings.autofill_qty_piece_goods || !operationMoving.goodInput.getText().toString().isEmpty() || (operationMoving.isSOF && operationMoving.remainingQty != 0.0)) && !operationMoving.operationSettings.use_multiple_scanning && operationMoving.measureSpinner.getSelectedItem() != null)) {
                        double unitRatio = operationMoving.getSelectedRatio();

                        // A unit factor that is already set takes precedence over the spinner's
                        // ratio, and the ratio chosen is stored back into unitFactor.
                        if (operationMoving.unitFactor != 0.0)
                            unitRatio = operationMoving.unitFactor;

                        operationMoving.unitFactor = unitRatio;
                        // The autofilled quantity is remainingQty divided by the ratio, so 24
                        // remaining with a ratio of 6 gives 4.
                        if (operationMoving.operationSettings.autofill_plan_qty) {
                            operationMoving.quantityInput.setText((CharSequence) android.support.v4.media.session.a_2.p(operationMoving.remainingQty / unitRatio, "#.######"));
                        } else {
                            // Without plan autofill, only PIECE operations are filled, and only
                            // when the piece-goods setting is on.
                            if (operationMoving.operationSettings.autofill_qty_piece_goods && operationMoving.currentOperation.type == ItemKind.PIECE)
                                operationMoving.quantityInput.setText((CharSequence) android.support.v4.media.session.a_2.p(operationMoving.remainingQty / unitRatio, "#.######"));
                        }
                    }
                    // The text at focus gain is saved so that validation on focus loss can compare
                    // against it.
                    operationMoving.barcodeInput = operationMoving.quantityInput.getText().toString();
                    operationMoving.quantityInput.selectAll();
                } else androidx.activity.result.c.validateWeightInput(operationMoving.quantityInput, operationMoving.barcodeInput, operationMoving.currentOperation);
                break;
            case 5:
                if (z) {
                    operationMoving.averageWeightInput.selectAll();
                }
                break;
            case 6:
                if (z) {
                    operationMoving.packageCountInput.selectAll();
                }
                break;
            default:
                // Leaving the document number field with text in it, while a document-number
                // lookup is pending, selects by the trimmed number.
                if (!z) {
                    if (!operationMoving.docNumberInput.getText().toString().isEmpty() && operationMoving.isDocNumberPending)
                        operationMoving.selectByDocBarcode(operationMoving.docNumberInput.getText().toString().trim(), Boolean.TRUE);
                }
                break;
        }
    }
}
