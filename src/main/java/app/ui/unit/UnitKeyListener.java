/*
 * Handles the Enter key in the dialog's inputs, with the field chosen by type code: 0 ratio, 1
 * height, 2 length, 3 width, 4 weight and anything else the barcode field. For a numeric field it
 * parses the text into the unit in presenter.store, runs recalculateTotal only for the three
 * dimensions, then calls focusEmptyField. For the barcode field it appends a new code to both the
 * unit's barcodes and the dialog's adapter. Together with UnitFocusListener, a value is stored
 * both on Enter and on leaving the field.
 */
package app.ui.unit;

import app.wms.view.WmsController;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.norlanix.BarcodeItem;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

public final class UnitKeyListener implements View.OnKeyListener {

    public final int type;
    public final UnitEditDialogFragment owner;

    public UnitKeyListener(UnitEditDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {

        // Stays false for every other key and for the Enter key-down, so those events reach the
        // view as usual.
        boolean result = false;
        // Each field reacts when the Enter key (66) is released (action 1).
        switch (this.type) {
            case 0: {
                WmsController presenter = owner.presenter;
                // A null event returns false and leaves the unit unchanged.
                if (event != null && event.getAction() == 1 && event.getKeyCode() == 66) {

                    BarcodeItem unit4 = (BarcodeItem) presenter.store;
                    unit4.ratio = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment) presenter.holder).getRatio());

                    presenter.focusEmptyField(false);
                    result = true;
                }

                return result;
            }

            // Height, length and width take the same steps: store the value, run recalculateTotal,
            // then move focus.
            case 1: {
                WmsController presenter1 = owner.presenter;

                if (event != null && event.getAction() == 1) {

                    if (event.getKeyCode() == 66) {
                        BarcodeItem unit4 = (BarcodeItem) presenter1.store;
                        unit4.height = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment) presenter1.holder).getHeight());
                        presenter1.recalculateTotal();
                        presenter1.focusEmptyField(false);
                        result = true;
                    }
                }

                return result;
            }

            case 2: {
                WmsController presenter2 = owner.presenter;

                if (event != null && event.getAction() == 1) {

                    if (event.getKeyCode() == 66) {
                        BarcodeItem unit4 = (BarcodeItem) presenter2.store;
                        unit4.length = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment) presenter2.holder).getLength());
                        presenter2.recalculateTotal();
                        presenter2.focusEmptyField(false);
                        result = true;
                    }
                }

                return result;
            }

            case 3: {
                WmsController presenter3 = owner.presenter;

                if (event != null && event.getAction() == 1) {

                    if (event.getKeyCode() == 66) {
                        BarcodeItem unit4 = (BarcodeItem) presenter3.store;
                        unit4.width = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment) presenter3.holder).getWidth());
                        presenter3.recalculateTotal();
                        presenter3.focusEmptyField(false);
                        result = true;
                    }
                }

                return result;
            }

            // Weight is stored without recalculateTotal, like the ratio case.
            case 4: {
                WmsController presenter4 = owner.presenter;

                if (event != null && event.getAction() == 1) {

                    if (event.getKeyCode() == 66) {
                        BarcodeItem unit4 = (BarcodeItem) presenter4.store;
                        unit4.weight = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment) presenter4.holder).getWeight());
                        presenter4.focusEmptyField(false);
                        result = true;
                    }
                }

                return result;
            }

            default: {
                WmsController presenter5 = owner.presenter;
                if (event != null && event.getAction() == 1) {
                    if (event.getKeyCode() == 66) {

                        UnitEditDialogFragment fragment = (UnitEditDialogFragment) presenter5.holder;
                        // The barcode is trimmed before the checks, so "123 " is handled as "123".
                        String barcode = Objects.toString(((TextInputEditTextWMS) fragment.viewBinding.barcode).getText(), "").trim();

                        // Empty input still consumes the Enter key but changes nothing.
                        if (TextUtils.isEmpty((CharSequence) barcode) == false) {
                            BarcodeItem unit = ((BarcodeItem) presenter5.store);

                            // contains compares with equals, so only an exact, case-sensitive
                            // repeat counts as a duplicate.
                            boolean isDuplicate = unit.barcodes.contains(barcode);

                            // On a duplicate, the text stays in the field and is selected, so the
                            // next input replaces it.
                            if (isDuplicate) {
                                fragment.showToast(2131886348);
                                ((TextInputEditTextWMS) fragment.viewBinding.barcode).requestFocus();
                                ((TextInputEditTextWMS) fragment.viewBinding.barcode).selectAll();
                            } else {
                                ((BarcodeItem) presenter5.store).barcodes.add(barcode);
                                // Having added the code to the unit's list, mirror it in the
                                // adapter's separate list, then clear the field for the next
                                // entry.
                                fragment.addBarcode(barcode);
                                ((TextInputEditTextWMS) fragment.viewBinding.barcode).setText((CharSequence) "");
                            }
                        }
                        result = true;
                    }
                }
                return result;
            }
        }
    }
}
