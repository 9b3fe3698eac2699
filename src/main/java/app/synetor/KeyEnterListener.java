/*
 * Handles the Enter key released on the two inputs of a goods-moving screen and drives its
 * OperationMovingController. For the barcode input, it stores the barcode on the controller and
 * gets the list of goods for it. It then narrows that list to one series and shelf-life entry that
 * fits the current operation, and checks the serial numbers and the good id. When the settings
 * allow a scan to commit directly, it also checks weight tolerance and then opens serial-number
 * entry or confirms the move. For the container input, it validates the container and either
 * commits or only clears fields, depending on the settings. Other key events are returned as
 * unhandled.
 */
package app.synetor;

import com.norlanix.ScannedProduct;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlanix.BarcodeSettings;
import com.norlanix.GoodItem;
import com.norlanix.GoodSeries;
import com.norlanix.ItemKind;
import com.norlanix.SerialNumberData;
import com.norlanix.TaskData2;
import com.norlanix.WareLine;

import androidx.activity.result.c;

import app.gs1.DateUtils;

import java.util.ArrayList;

/**
 * Listener for the Enter key on the two inputs of OperationMovingSynetorFragment. A scanner or keyboard
 * Enter runs the same lookup, validation and commit steps as a manual action would.
 */
public final class KeyEnterListener implements View.OnKeyListener {

    // 0 handles the barcode field, any other value the container field
    public final int kind;
    /**
     * Source of the input views, of the controller in model, and of editTexts and okButton, which
     * are used after each Enter.
     */
    public final OperationMovingSynetorFragment owner;

    public KeyEnterListener(OperationMovingSynetorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    /**
     * Returns true only when an Enter key-up was handled; any other event, the Enter key-down
     * included, returns false so the view handles it normally. The key is read from event rather
     * than keyCode, and a null event is never handled.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {

        OperationMovingSynetorFragment owner = this.owner;

        boolean result = true;

        switch (kind) {

            case 0:

                if ((event != null) && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) &&
                        (event.getAction() == KeyEvent.ACTION_UP)) {

                    {

                        {

                            OperationMovingController controller = owner.model;
                            // The barcode is stored on the controller before the lookup and set
                            // back to an empty string on each rejection below.
                            String barcode = owner.binding.goodsEdit.getString();
                            boolean containsSpaces = controller.settings.barcodeContainsSpaces;

                            {
                                controller.barcode = barcode;

                                TaskData2 taskData = controller.taskData;
                                WareLine [] operations = taskData.OperationData;
                                GoodItem [] goodItems = taskData.BarcodeData;
                                BarcodeSettings[] barcodes = taskData.SettingsBarcode;

                                ArrayList articleSpecs = controller.scannedSerials;
                                OperationMovingSynetorFragment activity = controller.activity;

                                // The size of the returned list decides the outcome. An empty list
                                // means no match, one element is checked against the operation,
                                // and more than one only shows a message.
                                ArrayList<GoodSeries> some = android.support.v4.media.session.a_2.A(barcode, operations, goodItems, barcodes, articleSpecs, activity.getContext(), controller.operation.good_uid , false, false, containsSpaces);

                                if(some.isEmpty()) {
                                    // Shows a message, signals an error and clears the stored
                                    // barcode, while the typed input is left as it is.
                                    activity.showMessage("Не нашли товар по шк");
                                    activity.signalError();
                                    controller.barcode = "";
                                } else if (some.size() == 1) {

                                    GoodSeries goodSeries = some.get(0);

                                    boolean isSuiting = true;

                                    // A probe whose series and shelf life are chosen below. It is
                                    // searched for in the series list with contains and indexOf,
                                    // so matching follows ScannedProduct.equals.
                                    ScannedProduct itemFilterInput = new ScannedProduct("", "", 0.0, "");

                                    // The operation's series is used only when the operation is
                                    // seriable, has a series, and the first scanned entry also has
                                    // one; otherwise the first entry's series is taken. For
                                    // example, operation series A12 with first entry B7 gives a
                                    // probe holding A12, so the scan fits only if the list holds
                                    // an entry equal to that probe.
                                    if (controller.operation.is_seriable) {
                                        if (controller.operation.series.equals("")) {

                                            itemFilterInput.series = goodSeries.seriesShelfLifeSNArray.get(0).series;
                                        } else {
                                            if (goodSeries.seriesShelfLifeSNArray.get(0).series.equals("")) {
                                                itemFilterInput.series = goodSeries.seriesShelfLifeSNArray.get(0).series;
                                            } else {
                                                itemFilterInput.series = controller.operation.series;
                                            }
                                        }
                                    } else {
                                        itemFilterInput.series = goodSeries.seriesShelfLifeSNArray.get(0).series;
                                    }

                                    // Shelf life follows the same rule. The operation's
                                    // shelf_life, passed through c.convertIsoDate, replaces the
                                    // first entry's only when shelf life is tracked, the operation
                                    // has a date, and DateUtils.isEmptyDate finds the first
                                    // entry's date not empty.
                                    if (controller.operation.has_shelf_life) {

                                        if (controller.operation.shelf_life.equals("")) {
                                            itemFilterInput.shelfLife = goodSeries.seriesShelfLifeSNArray.get(0).shelfLife;
                                        } else {
                                            if (DateUtils.isEmptyDate(goodSeries.seriesShelfLifeSNArray.get(0).shelfLife)) {
                                                itemFilterInput.shelfLife = goodSeries.seriesShelfLifeSNArray.get(0).shelfLife;
                                            } else {
                                                itemFilterInput.shelfLife = c.convertIsoDate(controller.operation.shelf_life);
                                            }
                                        }
                                    } else {
                                        itemFilterInput.shelfLife = goodSeries.seriesShelfLifeSNArray.get(0).shelfLife;
                                    }

                                    // On a match, the controller takes that entry's serial lists
                                    // as the current ones. Otherwise the scan is rejected and
                                    // isSuiting becomes false, which stops the commit further
                                    // down.
                                    if(goodSeries.seriesShelfLifeSNArray.contains(itemFilterInput)) {

                                        int i = goodSeries.seriesShelfLifeSNArray.indexOf(itemFilterInput);

                                        ScannedProduct itemFilterInput1 = goodSeries.seriesShelfLifeSNArray.get(i);

                                        controller.currentSerials = itemFilterInput1.currentScanSerialNumberDataArray;
                                        controller.serialNumberList = itemFilterInput1.serialNumberStringArray;
                                    } else {
                                        activity.showMessage(activity.getContext().getString(2131886320));
                                        activity.signalError();
                                        controller.barcode = "";
                                        isSuiting = false;
                                        activity.clearInput();
                                    }

                                    // Serial checks run only for serial-tracked operations whose
                                    // probe matched and that have at least one current serial;
                                    // each check looks only at the first serial.
                                    if (controller.usesSerialNumbers) {
                                        if (isSuiting) {
                                            if (!controller.currentSerials.isEmpty()) {

                                                // A first serial that belongs to a different good id
                                                // rejects the scan and resets the barcode, the
                                                // serial-from-barcode value and both serial lists to
                                                // empty.
                                                if (!controller.operation.good_uid.equals

                                                        (controller.currentSerials.get(0).BarcodeData.good_uid)) {
                                                    activity.signalError();
                                                    controller.barcode = "";
                                                    c.showMessage(2131886224, activity.getContext(), goodSeries.good_name);
                                                    controller.serialFromBarcode = "";
                                                    controller.serialNumberList = new ArrayList<String>();
                                                    controller.currentSerials = new ArrayList<SerialNumberData>();
                                                } else {
                                                    if (!controller.currentSerials.isEmpty()) {
                                                        // A first serial of barcodeType 1 with
                                                        // availableQtyByDoc above zero gets the same
                                                        // message-error-reset treatment.
                                                        if (controller.currentSerials.get(0).barcodeType == 1) {
                                                            if (controller.currentSerials.get(0).availableQtyByDoc > 0) {
                                                                c.showMessage(2131886322, activity.getContext());
                                                                activity.signalError();
                                                                controller.barcode = "";
                                                                controller.serialFromBarcode = "";
                                                                controller.serialNumberList = new ArrayList<String>();
                                                                controller.currentSerials = new ArrayList<SerialNumberData>();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // This runs even after earlier rejections: a scanned good
                                    // whose id differs from the operation's clears the input and
                                    // blocks the commit.
                                    if(!controller.operation.good_uid.equals(goodSeries.good_uid)) {
                                        isSuiting = false;
                                        activity.signalError();
                                        activity.clearInput();
                                        c.showMessage(2131886224, activity.getContext(), "");

                                    }

                                    // A direct commit from the barcode needs goods scanning on,
                                    // container scanning off and no commit button. Under any other
                                    // combination, the scan only fills the controller's state.
                                    if(isSuiting) {
                                        if(controller.settings.synetorScanGoods) {
                                            if(!controller.settings.synetorScanContainer) {
                                                if(!controller.settings.synetorCommitButton) {
                                                    // For weight goods, the scanned weight is added to
                                                    // qtyFact unless the controller is busy or the
                                                    // weight is not positive, and the total is then
                                                    // tested against the plan.
                                                    if(controller.operation.type == ItemKind.WEIGHT) {
                                                        if(!controller.busy) {
                                                            if(goodSeries.seriesShelfLifeSNArray.get(0).weightOrQty > 0) {
                                                                controller.qtyFact += goodSeries.seriesShelfLifeSNArray.get(0).weightOrQty;
                                                                activity.updateQuantity(controller.qtyFact, controller.operation.type);
                                                            }
                                                        }
                                                        // margin is one percent of the planned quantity.
                                                        // With qtyPlan 200, underweightPercent 5 and
                                                        // overstockPercent 10, the accepted range is 190 to
                                                        // 220, so a qtyFact of 195 passes and 225 fails.
                                                        double margin = controller.portionTask.qtyPlan/100.0;

                                                        // For weight goods, the tolerance test alone now
                                                        // decides the commit, and it runs even when the
                                                        // controller was busy and nothing was added. Other
                                                        // goods keep isSuiting true.
                                                        isSuiting = controller.qtyFact >= controller.portionTask.qtyPlan - margin*controller.operation.underweightPercent
                                                                                &&
                                                                                controller.qtyFact <= controller.portionTask.qtyPlan + margin*controller.operation.overstockPercent;


                                                    }
                                                    // Serial-tracked operations go to serial-number
                                                    // entry first; all others confirm the move at once.
                                                    if(isSuiting) {
                                                        if (controller.usesSerialNumbers) {
                                                            controller.openSerialNumbers();
                                                        } else {
                                                            controller.confirmMove();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // When several goods match one barcode, only a message is
                                    // shown, and controller.barcode keeps the scanned value.
                                    Bundle result1 = new Bundle();
                                    String res = c.toJson(some);
                                    result1.putString("goods", res);
                                    activity.showMessage("По шк знайдено більше однієї номенклатури зробити вибір з сипску");
                                }

                                // Runs after every lookup outcome, followed by hiding the
                                // keyboard.
                                c.focusFirstEmptyOrButton(owner.editTexts, owner.binding.okButton, false);
                                owner.hideKeyboard();
                            }
                        }
                    }
                } else {
                    return false;
                }
            // Leaves result true, so the Enter key is consumed.
            break;
            // Container input: the same Enter key-up test, then validation through the controller.
            default:

                OperationMovingController controller = owner.model;

                if ((event != null) && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) &&
                        (event.getAction() == KeyEvent.ACTION_UP)) {
                    boolean isSynetorScanGoods = controller.settings.synetorScanGoods;
                    // Both alternatives reduce to container scanning on and no commit button. The
                    // synetorScanGoods setting does not change which branch runs.
                    if(!isSynetorScanGoods && controller.settings.synetorScanContainer && !controller.settings.synetorCommitButton ||
                            isSynetorScanGoods && controller.settings.synetorScanContainer && !controller.settings.synetorCommitButton) {
                        String container = owner.binding.containerEdit.getString();
                        // validateContainer alone decides whether to commit, and in both outcomes
                        // both inputs are cleared for the next scan.
                        boolean isValid = controller.validateContainer(container);
                        if(isValid) {
                            int openSerials;
                            // Inside this branch container scanning is on and the commit button is
                            // off, so this condition is false and openSerials is 1. Serial-number
                            // entry then depends only on usesSerialNumbers.
                            if(isSynetorScanGoods && !isSynetorScanGoods || !controller.settings.synetorScanContainer || controller.settings.synetorCommitButton) {
                                openSerials = 0;
                            } else {
                                openSerials = 1;
                            }

                            if (controller.usesSerialNumbers && openSerials != 0) {
                                controller.openSerialNumbers();
                            } else {
                                controller.confirmMove();
                            }

                            owner.binding.goodsEdit.setText("");
                            owner.binding.containerEdit.setText("");
                        } else {
                            owner.binding.goodsEdit.setText("");
                            owner.binding.containerEdit.setText("");
                        }
                    } else {
                        // Without a direct commit, the container is only checked. An invalid one
                        // is cleared, a valid one stays in its field, and the goods field is
                        // untouched.
                        String container = owner.binding.containerEdit.getString();
                        boolean isValid = controller.validateContainer(container);
                        if(!isValid) {
                            owner.binding.containerEdit.setText("");
                        }
                    }


                    c.focusFirstEmptyOrButton(owner.editTexts, owner.binding.okButton, false);
                    owner.hideKeyboard();

                } else {
                    // Assigns false and returns it, so the event is left to the view.
                    return result = false;
                }
        }

        return result;

    }
}
