/*
 * Handles focus changes on the replacement screen's fields, with the action code choosing the
 * field. Codes 0 to 2 act only when focus is lost: the serial input processes its changed text,
 * while the quantity and container inputs each handle barcode input. Every other code serves the
 * location input. When it gains focus empty, it may be prefilled with a quantity computed from the
 * record count, and when it loses focus, its changed text is validated and focus is sent back if
 * validation fails.
 */
package com.norlanix;

import android.view.View;

import app.ui2.PhotoPagerAdapter;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

public final class ReplacementFocusListener implements View.OnFocusChangeListener {

    public final OperationReplacement replacement;
    public final int action;
    public ReplacementFocusListener (OperationReplacement replacement,final int action) {
        this.action = action;
        this.replacement = replacement;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        OperationReplacement replacement=this.replacement;
        switch (action) {
            case 0:{
                if (!hasFocus) {
                    TextInputEditTextWMS editText=replacement.binding.serialInput;

                    boolean checkChange=editText.wasChanged;
                    // wasChanged is read and reset before any processing, so each edit is handled
                    // at most once, even when processing fails.
                    editText.wasChanged=false;

                    if (checkChange) {
                        if (!editText.isBlank()) {
                            // When barcode handling returns false, the text is taken as a good
                            // entry: the screen processes it, refreshes the description list and
                            // moves the pager to the adapter's item offset.
                            if (!editText.handleBarcodeInput()) {
                                replacement.onGoodInputEntered();
                                replacement.refreshDescriptionList();

                                PhotoPagerAdapter pagerAdapter=(PhotoPagerAdapter)replacement.binding.viewPager.getAdapter();
                                // The pager must already have an adapter; a missing one throws
                                // NullPointerException here.
                                Objects.requireNonNull(pagerAdapter);
                                replacement.binding.viewPager.setCurrentItem(pagerAdapter.getItemOffset());

                            }
                        }
                    }
                }
            }
            break;
            case 1:{
                if (!hasFocus) {
                    replacement.binding.quantityInput.handleBarcodeInput();
                }
            }
            break;
            case 2:{
                if (!hasFocus) {
                    replacement.binding.containerInput.handleBarcodeInput();
                }
            }
            break;

            default:
                // Two autofill blocks follow, the first driven by autofill_plan_qty and the second
                // by autofill_qty_piece_goods for PIECE lines only. Both require an empty field, a
                // non-blank serial or an SOF line with records, multiple scanning turned off and a
                // non-zero multiplier.
                if (hasFocus) {
                    String description=Objects.toString(replacement.binding.locationInput.getText(),"");
                    if (description.isEmpty()) {
                        // An SOF line with a non-zero record count qualifies even when the serial
                        // input is blank.
                        if ((!replacement.binding.serialInput.isBlank() || (replacement.currentLine.isSOF
                                && replacement.recordCount!=0))) {

                            // The non-zero multiplier check keeps the division below from using a
                            // zero divisor.
                            if (!replacement.settings.use_multiple_scanning &&
                                    replacement.measureMultiplier!=0 &&
                                    replacement.settings.autofill_plan_qty) {
                                // The record count is divided by the multiplier and formatted with
                                // the #.###### pattern, so 12 records with multiplier 4 give 3.
                                double recQty=replacement.recordCount/replacement.measureMultiplier;
                                replacement.binding.locationInput.setText(((CharSequence)android.support.v4.media.session.a_2.p(recQty,"#.######")));
                                // Returning here keeps the piece-goods block from filling the
                                // field a second time.
                                return;
                            }
                        }
                    }
                }
                // This block is reached only when the first did not fill the field.
                if (hasFocus) {
                    String description=Objects.toString(replacement.binding.locationInput.getText(),"");
                    if (description.isEmpty()) {
                        if ((!replacement.binding.serialInput.isBlank() || (replacement.currentLine.isSOF
                                && replacement.recordCount!=0))) {

                            if (!replacement.settings.use_multiple_scanning &&
                                    replacement.measureMultiplier!=0 &&
                                    replacement.settings.autofill_qty_piece_goods &&
                                    replacement.currentLine.type==ItemKind.PIECE) {
                                double recQty=replacement.recordCount/replacement.measureMultiplier;
                                replacement.binding.locationInput.setText(((CharSequence)android.support.v4.media.session.a_2.p(recQty,"#.######")));
                                return;
                            }
                        }
                    }
                }

                if (!hasFocus) {

                    TextInputEditTextWMS editText=replacement.binding.locationInput;

                    // The same read-and-reset as the serial field applies, so a validation failure
                    // is not repeated on the next focus loss unless the text changes again.
                    boolean checkChange=editText.wasChanged;
                    editText.wasChanged=false;

                    if (checkChange) {
                        if (!editText.isBlank()) {
                            if (!replacement.validateQuantityInput()) {
                                // Focus is requested back on the same field after a failed
                                // validation.
                                replacement.binding.locationInput.requestFocus();
                            }
                        }
                    }

                }
        }
    }
}
