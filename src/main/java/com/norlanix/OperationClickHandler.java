/*
 * Dispatches clicks on the replacement-operation screen by the action code fixed at construction,
 * and every branch reads and changes the shared fields of the OperationReplacement it holds. Code
 * 0 commits the entered quantity through the ReplaceProduct server call. On success it lowers the
 * remaining count, then either drops a finished row from the task list or ends the screen. Codes
 * 1, 2, 5, 6 and any other value open dialogs. Codes 3 and 4 step to the next or previous
 * operation with wrap-around.
 */
package com.norlanix;

import app.dynamite.DialogUtils;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.text.Editable;
import android.view.View;

import androidx.activity.result.c;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import app.adapter.MultiTypeAdapter;
import androidx.appcompat.app.AlertDialog;
import app.gs1.ActionResult;
import app.gs1.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OperationClickHandler implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 to 6 have their own cases, and any other value falls to the
     * default side-choice dialog.
     */
    public final int action;
    public final OperationReplacement operationActivity;

    public OperationClickHandler(OperationReplacement operationActivity, int action) {
        this.action = action;
        this.operationActivity = operationActivity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Commit path. If the focused field is a TextInputEditTextWMS whose handleBarcodeInput
            // returns true, this click does nothing more; otherwise the quantity is processed and
            // sent to the server only when focus lands on the commit button.
            case 0:
                View focused = operationActivity.getCurrentFocus();

                if (!(focused instanceof TextInputEditTextWMS) || !((TextInputEditTextWMS) focused).handleBarcodeInput()) {
                    // The quantity is read from locationInput. A null text becomes "" before
                    // c.parseDoubleOrZero, and a result of 0 clears the field before focus is
                    // moved.
                    double qty = c.parseDoubleOrZero(Objects.toString(operationActivity.binding.locationInput.getText(), ""));
                    if (qty == 0)
                        operationActivity.binding.locationInput.clear();

                    // The request is sent only if this focus move ends on commitButton; when focus
                    // ends anywhere else, the click does nothing more.
                    operationActivity.focusFirstEmptyOrButton(true);
                    if (operationActivity.binding.commitButton.isFocused()) {

                        String container = "";
                        // The container is taken, trimmed, from quantityInput only when
                        // compulsory_use_portable_container is set; otherwise an empty string is
                        // sent.
                        if (operationActivity.settings.compulsory_use_portable_container) {
                            Editable dd = operationActivity.binding.quantityInput.getText();
                            if (dd != null) {
                                container = dd.toString().trim();
                            } else
                                container = "";
                        }


                        ArrayList works = a_2.r(operationActivity, operationActivity.settings.settingsWorks);
                        // The source location comes from toolbarHolder.locBC when a toolbar holder
                        // exists, else from the current line. The quantity is scaled by
                        // measureMultiplier, so 2 entered with multiplier 12 sends 24.
                        OperationRecord request = new OperationRecord(
                                operationActivity.selectedWare.WareUID,
                                operationActivity.toolbarHolder == null ? operationActivity.currentLine.location_from_bc : operationActivity.toolbarHolder.locBC,
                                operationActivity.currentLine.operation,
                                operationActivity.currentLine.record_uid,
                                qty * operationActivity.measureMultiplier,
                                container,
                                operationActivity.currentLine.record_count,
                                operationActivity.recordCount,

                                operationActivity.currentLine.operation_hash,
                                works
                        );

                        ActionResult result = ApiClient.callServerResult("ReplaceProduct", request, ValueHolder.class, operationActivity);

                        // Normalises the server answer into one ActionResult. A message stays a
                        // message, and a ValueHolder with a non-null inner value becomes that
                        // inner value. A holder with a null value, or a result with neither part,
                        // becomes a malformed_response message naming the call and the type.
                        if (result.message.isPresent()) {
                            result = ActionResult.ofMessage(result.getMessage());
                        } else if (result.value.isPresent()) {
                            if (((ValueHolder) result.getValue()).value != null)
                                result = ActionResult.ofValue(((ValueHolder) result.getValue()).value);
                            else
                                result = ActionResult.ofMessage(operationActivity.getString(R.string.malformed_response, "ReplaceProduct", ValueHolder.class.getSimpleName()));
                        } else {
                            result = ActionResult.ofMessage(operationActivity.getString(R.string.malformed_response, "ReplaceProduct", ValueHolder.class.getSimpleName()));
                        }

                        if (result.value.isPresent()) {
                            // The server's CountLeftCQty replaces the line's record_count, while
                            // the local counts are reduced by the raw entered quantity, not the
                            // scaled one.
                            operationActivity.currentLine.record_count = ((OperationResult) result.getValue()).CountLeftCQty;

                            // Capped at the remaining count so the subtraction never takes more
                            // than is left: with 5 left and 8 entered, 5 is subtracted from both
                            // recordCount and inOrderQty.
                            double usedQty = Math.min(qty, operationActivity.recordCount);
                            operationActivity.recordCount = operationActivity.recordCount - usedQty;
                            operationActivity.currentLine.inOrderQty = operationActivity.currentLine.inOrderQty - usedQty;


                            // A line whose count reaches exactly 0 is finished. If more rows
                            // exist, it is removed and selection restarts at row 0. If it was the
                            // last row, the record is submitted when use_tare is set, the
                            // remaining quantity is broadcast and the screen is closed.
                            if (operationActivity.recordCount == 0) {
                                if (!operationActivity.taskData.isLastRow()) {
                                    // Builds a copy one element shorter without the current row:
                                    // with 5 rows and currentIndex 2, rows 0–1 are copied in place
                                    // and rows 3–4 move to slots 2–3.
                                    WareLine[] newOper = new WareLine[operationActivity.taskData.OperationData.length - 1];
                                    System.arraycopy(operationActivity.taskData.OperationData, 0, newOper, 0, operationActivity.currentIndex);
                                    System.arraycopy(operationActivity.taskData.OperationData,
                                            operationActivity.currentIndex + 1, newOper, operationActivity.currentIndex, operationActivity.taskData.OperationData.length - 1 - operationActivity.currentIndex);
                                    operationActivity.taskData.OperationData = newOper;
                                    operationActivity.currentIndex = 0;
                                    operationActivity.selectOperation(0);
                                } else {
                                    if (operationActivity.settings.use_tare)
                                        operationActivity.submitRecord();

                                    operationActivity.broadcastQtyLeft();
                                    operationActivity.finish();
                                    // Returns so that none of the field resets below run after
                                    // finish.
                                    return;
                                }
                            } else {
                                operationActivity.broadcastQtyLeft();
                                operationActivity.updateQuantityViews();
                            }

                            a_2.h(operationActivity);

                            // After a successful commit the entry fields are cleared and focus
                            // moves again. The container field is cleared only when both
                            // separate_container_for_confirming and
                            // compulsory_use_portable_container are set.
                            operationActivity.binding.locationInput.clear();
                            operationActivity.binding.serialInput.clear();

                            if (operationActivity.settings.separate_container_for_confirming && operationActivity.settings.compulsory_use_portable_container) {
                                operationActivity.binding.quantityInput.clear();
                            }

                            operationActivity.focusFirstEmptyOrButton(false);
                        } else {
                            // Any message, including the malformed_response text, is shown in a
                            // dialog, and the form is left as it was.
                            c.showInfoDialog(result.getMessage(), operationActivity);
                        }

                    }
                }
                break;
            case 1:
                // Opens MeasureDialog for the current line; nothing happens when no line is
                // selected.
                if (operationActivity.currentLine != null) {

                    // isFeaturedFolder is true when the line's source location equals the code
                    // held in AppState. It is passed with the two excluded type names and the
                    // value 2 to SettingsPredicate, which decides which setting_PS entries remain.
                    boolean isFeaturedFolder = operationActivity.currentLine.location_from.equals(AppState.getInstance().code);
                    List<String> excludedTypes = Arrays.asList("Отказ", "ЗаменаТовара");

                    List<OperationSetting> filteredSettings = Arrays.stream(operationActivity.settings.setting_PS)
                            .filter(new SettingsPredicate(operationActivity, isFeaturedFolder, excludedTypes, 2)::test)
                            .collect(Collectors.toList());

                    // When no setting passes the filter, a noPartsRef message is shown instead of
                    // the dialog.
                    if (!filteredSettings.isEmpty()) {
                        // updateRatios runs before measureRatios is serialised into the bundle.
                        operationActivity.updateRatios();

                        Bundle bundle = new Bundle();
                        bundle.putString("setting_PS", c.toJson(filteredSettings));
                        // The available quantity is the remaining count minus the number in
                        // locationInput: 10 left with "3" entered gives 7.
                        bundle.putDouble("available_quantity", operationActivity.recordCount - c.parseDoubleOrZero(Objects.toString(operationActivity.binding.locationInput.getText(), "")));

                        bundle.putString("currOperation", c.toJson(operationActivity.currentLine));

                        bundle.putString("measureKoefArray", c.toJson(operationActivity.measureRatios));
                        bundle.putDouble("measureKoef", operationActivity.measureMultiplier);

                        MeasureDialog moving = new MeasureDialog();
                        moving.setArguments(bundle);
                        moving.show(operationActivity.getSupportFragmentManager(), "OperMovingPS");
                    } else {
                        operationActivity.showFormattedMessage(R.string.noPartsRef);
                    }
                }
                break;
            case 2:
                // Lists every row of OperationData; a tap on an item is handled by
                // DialogClickHandler with mode 3.
                AlertDialog.Builder builder = new AlertDialog.Builder(operationActivity, 0);
                builder.setAdapter(new MultiTypeAdapter(operationActivity, operationActivity.taskData.OperationData), new DialogClickHandler(3, operationActivity));
                builder.create().show();
                break;
            case 3:
                // Steps forward with wrap-around: with 4 rows, index 3 becomes 4 and is reset to
                // 0.
                operationActivity.currentIndex++;
                if (operationActivity.currentIndex >= operationActivity.taskData.getSize())
                    operationActivity.currentIndex = 0;
                if (operationActivity.currentIndex < 0)
                    operationActivity.currentIndex = operationActivity.taskData.getSize() - 1;

                operationActivity.selectOperation(operationActivity.currentIndex);
                break;
            case 4:
                // Steps back with wrap-around: index 0 becomes -1 and is set to the last row,
                // which is 3 when there are 4 rows.
                operationActivity.currentIndex--;
                if (operationActivity.currentIndex >= operationActivity.taskData.getSize())
                    operationActivity.currentIndex = 0;
                if (operationActivity.currentIndex < 0)
                    operationActivity.currentIndex = operationActivity.taskData.getSize() - 1;

                operationActivity.selectOperation(operationActivity.currentIndex);
                break;
            case 5:
                // Offers measureRatios with the current measureMultiplier preselected; the choice
                // goes to OperationCallbackHandler mode 9.
                SingleChoiceDialog.showSingleChoice(operationActivity.getString(R.string.measureKoef),
                        operationActivity.measureRatios, operationActivity.measureMultiplier,
                        new OperationCallbackHandler(operationActivity, 9), null, operationActivity);
                break;
            case 6:
                // Asks to confirm postRecordAction; the answer is handled by
                // OperationCallbackHandler mode 7.
                DialogUtils.showConfirmation(operationActivity, R.string.postRecordAction, new OperationCallbackHandler(operationActivity, 7));
                break;
            default:
                // Any action code outside 0–6 shows the lateralList choice, built with
                // ratioProvider, and routes the pick to OperationCallbackHandler mode 1;
                // v.getContext() supplies the dialog context.
                SingleChoiceDialog.showWithTitleRes(R.string.changeSideChoose, operationActivity.lateralList,
                        operationActivity.ratioProvider, new OperationCallbackHandler(operationActivity, 1), v.getContext());
                break;
        }
    }
}
