/*
 * Handles key presses for the input fields of an OperationReplacement screen, with the field
 * chosen by the mode given at construction. For the quantity-check mode, the serial field, the
 * quantity field and the container field, a key first goes to the field's handleBarcodeKey. A
 * release of key code 66 then validates or looks up the entry and moves focus with
 * focusFirstEmptyOrButton. Returning true consumes the event and returning false leaves it to the
 * view's default handling. The listener keeps no state and works entirely through the screen's
 * binding and fields, including wasChanged on the serial input and toolbarHolder.
 */
package com.norlanix;

import app.dialogs.ServerApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.ui2.PhotoPagerAdapter;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

public final class OperationKeyListener implements View.OnKeyListener {
    public final int mode;
    public final OperationReplacement replacement;

    public OperationKeyListener(OperationReplacement operationReplacement, int i) {
        this.mode = i;
        this.replacement = operationReplacement;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        OperationReplacement operationReplacement = this.replacement;
        switch (this.mode) {
            case 0:
                // Only the release (action 1) of key code 66 is acted on; every other key returns
                // false and is not consumed.
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    if (operationReplacement.validateQuantityInput()) {
                        operationReplacement.focusFirstEmptyOrButton(false);
                    }
                    // This returns true even when validation fails, so focus is not moved but the
                    // key is still consumed.
                    return true;
                }
                return false;
            case 1:
                // A key taken by the field's barcode handling, or any event with key code 220, is
                // consumed at once with no further action.
                if (!operationReplacement.binding.serialInput.handleBarcodeKey(keyEvent) && (keyEvent == null || keyEvent.getKeyCode() != 220)) {
                    if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 1) {
                        return false;
                    }
                    TextInputEditTextWMS barcodeInput = operationReplacement.binding.serialInput;
                    // wasChanged is read and then cleared, so each Enter sees only the changes
                    // made since the previous one.
                    boolean scanned = barcodeInput.wasChanged;
                    barcodeInput.wasChanged = false;
                    if (scanned) {
                        if (operationReplacement.onGoodInputEntered()) {
                            PhotoPagerAdapter adapter = (PhotoPagerAdapter) operationReplacement.binding.viewPager.getAdapter();
                            Objects.requireNonNull(adapter);
                            // After an accepted entry the pager jumps to the page index reported
                            // by getItemOffset. requireNonNull throws if the pager has no adapter.
                            operationReplacement.binding.viewPager.setCurrentItem(adapter.getItemOffset());
                        }
                    } else {
                        // If the text is unchanged, focus returns to the field with all of its
                        // text selected, so the next scan or typing replaces it.
                        barcodeInput.requestFocus();
                        operationReplacement.binding.serialInput.selectAll();
                    }
                }
                return true;
            case 2:
                if (!operationReplacement.binding.quantityInput.handleBarcodeKey(keyEvent)) {
                    if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 1) {
                        return false;
                    }
                    operationReplacement.focusFirstEmptyOrButton(false);
                }
                return true;
            default:
                if (!operationReplacement.binding.containerInput.handleBarcodeKey(keyEvent)) {
                    if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 1) {
                        return false;
                    }
                    // Objects.toString turns a null Editable into an empty string, and empty input
                    // skips the lookup but the key is still consumed.
                    String object = Objects.toString(operationReplacement.binding.containerInput.getText(), "");
                    if (!TextUtils.isEmpty(object)) {
                        // The lookup result is stored in toolbarHolder, and its string form
                        // replaces the field text. A null result leaves the field empty.
                        Location fetchLocationByBarcode = ServerApi.fetchLocationByBarcode(object, true, operationReplacement);
                        operationReplacement.toolbarHolder = fetchLocationByBarcode;
                        operationReplacement.binding.containerInput.setText(Objects.toString(fetchLocationByBarcode, ""));
                        // Focus moves on only when a location was found; otherwise focus is not
                        // moved.
                        if (operationReplacement.toolbarHolder != null) {
                            operationReplacement.focusFirstEmptyOrButton(false);
                        }
                    }
                }
                return true;
        }
    }
}
