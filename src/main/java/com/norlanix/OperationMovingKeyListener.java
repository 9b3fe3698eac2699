/*
 * Key listener shared by the input fields of an OperationMoving screen, with mode picking the
 * field: 0 source, 1 goods, 2 destination cell, 3 container, and any other value only advances on
 * Enter. Modes 0 to 3 first let the field's handleBarcodeKey consume the event, then react only to
 * Enter on key-up, usually by calling focusFirstEmptyOrButton to advance. Returning true marks the
 * key as consumed; false lets the view process it normally.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class OperationMovingKeyListener implements View.OnKeyListener {
    public final OperationMoving operation;
    public final int mode;

    public OperationMovingKeyListener(OperationMoving operation, int mode) {
        this.mode = mode;
        this.operation = operation;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {

        switch (mode) {
            case 0:
                // If the scanner handling does not take the event, only Enter on key-up continues,
                // and any other key returns false.
                if (!operation.sourceInput.handleBarcodeKey(event)) {
                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                            || event.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }

                    // The planned destination is prefilled only when autocomplete is on and a
                    // portable container is not compulsory.
                    if (!operation.operationSettings.compulsory_use_portable_container &&
                            operation.operationSettings.autocomplete_destination_cell) {
                        operation.destinationInput.setText(operation.currentOperation.location_to);
                    }

                    operation.focusFirstEmptyOrButton(false);
                }

                return true;

            case 1:
                if (!operation.currentOperation.noBarcode &&
                        operation.goodInput.handleBarcodeKey(event)) {
                    return true;
                }

                // Key code 220 is consumed without any action and goes straight to return true.
                if (event == null || event.getKeyCode() != 220) {
                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }

                    // Whitespace around the scan is removed before parsing, and setText runs only
                    // when trimming changes something.
                    if (!operation.goodInput.getText().toString().equals(operation.goodInput.getText().toString().trim())) {
                        operation.goodInput.setText(operation.goodInput.getText().toString().trim());
                    }

                    String scan = operation.goodInput.getText().toString();

                    // A weight of 0.0 from this parse is used below as the sign that the scan gave
                    // no weight.
                    WeightGroup weightGroup = androidx.activity.result.c.parseBarcodeWeight(scan, operation.taskData.SettingsBarcode, operation.taskData.BarcodeData);

                    // Cleared before handling so a value left from an earlier scan is not read in
                    // the checks below.
                    operation.weightOrQtyValue = 0.0;

                    // Without the multi-task flag the only action here is to refocus and select
                    // the goods field.
                    if (!operation.isMultiTask) {
                        operation.goodInput.requestFocus();
                        operation.goodInput.selectAll();
                    } else {
                        // The flag is reset first, so the next Enter skips processing unless
                        // something sets it again.
                        operation.isMultiTask = false;
                        operation.handleScanResult(1,
                                null,
                                null);

                        if (!operation.goodInput.getText().toString().isEmpty()) {
                            // без множественного сканирования и без веса просто завершаем шаг
                            if (!operation.operationSettings.use_multiple_scanning && weightGroup.weight == 0.0
                                    && operation.weightOrQtyValue == 0.0) {
                                operation.focusFirstEmptyOrButton(false);
                            } else {
                                // Adds one scan's increment to the quantity field. Worked case:
                                // field "2", piece item, no autofill, no weights, multiple
                                // scanning on: scannedQty stays 1.0, the increment becomes 1.0,
                                // and the field shows 3.
                                double plannedQty = operation.quantityInput.getText().toString().isEmpty() ?
                                        0.0 : Double.parseDouble(operation.quantityInput.getText().toString());

                                // Default increment: 1.0 with serial numbers, otherwise the count
                                // of serials taken from the barcode, or 1.0 if there are none; a
                                // non-zero scannedQty below replaces it.
                                Double weight = operation.hasSerialNumbers ? 1.0 :
                                        operation.serialFromBarcodeList.size() > 0 ?
                                                operation.serialFromBarcodeList.size() : 1.0;

                                // True when the barcode had no weight but weightOrQtyValue became
                                // positive during the handling above.
                                boolean weightFlag = weightGroup.weight == 0.0 && operation.weightOrQtyValue > 0.0;

                                // Precedence: weightFlag uses weightOrQtyValue; otherwise weight
                                // items use weightOrQtyValue or, if that is zero, the barcode
                                // weight; otherwise record_count with autofill_plan_qty, else 1.0.
                                Double scannedQty = 1.0;
                                if (operation.operationSettings.autofill_plan_qty) {
                                    scannedQty = operation.currentOperation.record_count;
                                }

                                if (weightFlag) {
                                    scannedQty = operation.weightOrQtyValue;
                                } else if (operation.currentOperation.is_average_weight || operation.currentOperation.is_weight) {
                                    scannedQty = operation.weightOrQtyValue == 0.0 ?
                                            weightGroup.weight : operation.weightOrQtyValue;
                                }

                                // A zero scannedQty, as for a weight item whose barcode weight and
                                // weightOrQtyValue are both zero, keeps the default increment.
                                if (scannedQty != 0.0) {
                                    weight = scannedQty;
                                }

                                plannedQty += weight;

                                operation.quantityInput.setText((CharSequence) android.support.v4.media.session.a_2.p(plannedQty, "#.######"));

                                // factQty adds one more increment plus 0.001 when the barcode
                                // carried a weight or remainingQty is fractional, so the plan
                                // counts as met once a further equal scan would reach it. Example:
                                // barcode weight 1.2, field 0, record_count 2: the field becomes
                                // 1.2, factQty is 2.401, and focus moves on.
                                double factQty = plannedQty;

                                // вес не получен из штрихкода
                                if (weightGroup.weight == 0.0) {
                                    // остаток дробный
                                    if (Math.round(operation.remainingQty) != operation.remainingQty) {
                                        factQty = weight + factQty + 0.001;
                                    }
                                } else {
                                    factQty = weight + factQty + 0.001;
                                }

                                // Otherwise the goods field stays active for another scan, unless
                                // the value came only from weightOrQtyValue and multiple scanning
                                // is off.
                                if (operation.currentOperation.record_count <= factQty) {
                                    operation.focusFirstEmptyOrButton(false);
                                } else {
                                    operation.goodInput.requestFocus();
                                    operation.goodInput.selectAll();
                                    operation.weightOrQtyValue = 0.0;

                                    if (weightFlag && !operation.operationSettings.use_multiple_scanning) {
                                        operation.focusFirstEmptyOrButton(false);
                                    }
                                }
                            }

                            // The info pager moves to the adapter's offset after every processed
                            // non-empty scan.
                            operation.infoPager.setCurrentItem(operation.pagerAdapter.getItemOffset());
                        }
                    }
                }

                return true;

            case 2:
                if (!operation.destinationInput.handleBarcodeKey(event)) {
                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                            || event.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }

                    // The trimmed code is written back so the field shows exactly what is compared
                    // below.
                    String destinationCell = operation.destinationInput.getText().toString().trim();
                    operation.destinationInput.setText(destinationCell);

                    if (destinationCell.isEmpty()) {
                        return true;
                    }

                    // With the container switch on, the scan is checked against recommended_pc
                    // only when useAssignmentTareForTask is set and a recommendation exists; a
                    // mismatch clears the field and shows the wrong-cell message, and focus
                    // advances either way.
                    if (operation.containerSwitch.isChecked()) {
                        if (operation.operationSettings.useAssignmentTareForTask &&
                                !operation.currentOperation.recommended_pc.isEmpty() &&
                                !operation.currentOperation.recommended_pc.equals(destinationCell)) {
                            operation.destinationInput.setText("");
                            androidx.activity.result.c.showInfoDialog(operation.getString(R.string.wrong_cell_barcode), operation);
                        }
                        operation.focusFirstEmptyOrButton(true);
                    } else if (!destinationCell.equals(operation.currentOperation.location_to) &&
                            !destinationCell.equals(operation.currentOperation.location_to_bc)) {
                        // cell substitution is disabled
                        if (!operation.operationSettings.substitute_destination_location || operation.isPcMoving) {
                            operation.destinationInput.setText("");


                            androidx.activity.result.c.showInfoDialog(operation.getString(R.string.wrong_cell_barcode, new Object[0]), operation);
                            operation.focusFirstEmptyOrButton(true);
                        } else {
                            // With confirmation turned off, the new cell is applied at once; if
                            // oversize handling is enabled and the field is non-empty,
                            // OversizeActivity opens with the cell code in the cellBC extra.
                            if (operation.operationSettings.dontAskLocationSubstituteConfirmation) {
                                operation.applyDestinationCell(true);
                                if (AppState.getInstance().oversizeEnabled) {
                                    String cellBarcode = operation.destinationInput.getString();

                                    if (!TextUtils.isEmpty(cellBarcode)) {
                                        Intent intent = new Intent(operation, OversizeActivity.class);
                                        if (cellBarcode != null) {
                                            intent.putExtra("cellBC", cellBarcode);
                                        }

                                        operation.startActivity(intent);
                                    }
                                }

                                return true;
                            }
                            // the destination cell may be substituted
                            AlertDialog.Builder builder = new AlertDialog.Builder(operation, 0);
                            // Yes and No go to MovingActionClickListener modes 4 and 5.
                            builder.setMessage(R.string.confirm_cell_substitution_text);

                            builder.setPositiveButton(R.string.dialog_yes, new MovingActionClickListener(operation, 4));

                            builder.setNegativeButton(R.string.dialog_no, new MovingActionClickListener(operation, 5));

                            // show() must come before getButton, which returns null until the
                            // dialog is shown.
                            builder.show().getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
                        }
                    } else {
                        // the recommended cell was scanned
                        operation.destinationInput.setText(operation.currentOperation.location_to);
                        // A match on either location_to or location_to_bc is normalised to
                        // location_to, so scanning the barcode form still leaves location_to in
                        // the field.
                        operation.focusFirstEmptyOrButton(true);
                    }
                }

                return true;
            case 3:
                // Container field: a scanner key is consumed; Enter on key-up advances, and any
                // other key returns false.
                if (operation.containerInput.handleBarcodeKey(event)) {
                    return true;
                }

                if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                        || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }

                operation.focusFirstEmptyOrButton(true);

                return true;
            case 4:
                // Modes 4, 5 and any other value do no barcode handling: Enter on key-up advances,
                // and every other key falls through to return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    operation.focusFirstEmptyOrButton(true);
                    return true;
                }

                break;
            case 5:
            default:
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    operation.focusFirstEmptyOrButton(true);
                    return true;
                }

                break;
        }

        // Reached only by non-Enter keys in modes other than 0 to 3.
        return false;
    }
}
