/*
 * Handles button clicks in two ways, chosen by mode. Mode 0 opens a dialog asking whether to
 * remove one serial-number row from an unloading list. Any other mode appends the digit held in
 * index to a numeric entry. The index field carries the row position in the first case and the
 * pressed digit in the second. owner must be the matching UnloadingListAdapter or
 * ExtraInputDialog.
 */
package com.norlanix;

import android.view.View;

import app.dynamite.DialogUtils;
import app.unloading.UnloadingListAdapter;

import input.ExtraInputDialog;
import numpad.NumberInput;

import java.math.BigDecimal;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    /**
     * Row position for mode 0, or the digit value appended in other modes.
     */
    public final int index;

    /**
     * Arguments arrive as index, mode, owner, which is not the order the fields are declared in.
     */
    public ClickListener(int n, int n2, Object object) {
        this.mode = n2;
        this.owner = object;
        this.index = n;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final UnloadingListAdapter unloadingListAdapter = (UnloadingListAdapter)this.owner;
                final ControlSerialNumbers controlSerialNumbers = (ControlSerialNumbers)unloadingListAdapter.activity;
                final String string = controlSerialNumbers.getString(2131886595);
                final String s = controlSerialNumbers.getString(2131886716) + ": " + ((SerialNumberData) unloadingListAdapter.items.get(this.index)).serialNumberBarcode;
                final String string2 = controlSerialNumbers.getString(2131886600);
                // The dialog handler gets the same adapter and row index, so the row it acts on is
                // the one named in the message.
                final RemoveItemDialog removeItemDialog = new RemoveItemDialog(unloadingListAdapter, this.index);
                DialogUtils.showDialog(controlSerialNumbers, string, s, string2, controlSerialNumbers.getString(2131886487), false, null, null, 0, removeItemDialog);
                return;
            }
            default: {
                final NumberInput numberInput = ((ExtraInputDialog)this.owner).numberInput;
                numberInput.prepare();
                numberInput.clearBuffer();
                final boolean noLimit = false;
                numberInput.inputPending = false;
                numberInput.dialog.setCancelable(false);
                // The first press after setup clears value and sets decimalCount to -1 before any
                // digit is added.
                if (!numberInput.initialized) {
                    numberInput.value = null;
                    numberInput.initialized = true;
                    numberInput.decimalCount = -1;
                }
                final String text = numberInput.getText();
                // 46 is the character code of '.', so index is the decimal point's position, or -1
                // for a whole number.
                final int index = text.indexOf(46);
                // Digits are refused once the integer part or the fraction part is full.
                boolean limitReached = false;
                check: {
                    // Without a point, the integer part is capped at 10 characters; for example,
                    // "1234567890" blocks an eleventh digit.
                    if (index == -1) {
                        numberInput.settings.getClass();
                        limitReached = (text.length() >= 10);
                        if (limitReached) {
                            break check;
                        }
                    }
                    limitReached = noLimit;
                    if (index != -1) {
                        limitReached = noLimit;
                        // Characters after the point are counted against the format's maximum
                        // fraction digits. For example, "12.3" with a maximum of 2 gives 4 - 2 - 1
                        // = 1, so one more digit is allowed.
                        if (text.length() - index - 1 >= numberInput.format.getMaximumFractionDigits()) {
                            limitReached = true;
                        }
                    }
                }
                if (!limitReached && !limitReached) {
                    if (index != -1) {
                        // decimalCount grows only for digits typed after the point.
                        ++numberInput.decimalCount;
                    }
                    // The digit is appended to the current text and the result is parsed again, so
                    // "12.3" followed by 5 becomes 12.35.
                    numberInput.value = new BigDecimal(text + this.index);
                    numberInput.updateDisplay();
                }
            }
        }
    }
}
