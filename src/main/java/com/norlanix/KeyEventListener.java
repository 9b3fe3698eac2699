/*
 * Handles hardware keys for an OperationControl's fields by mode, reacting to Enter
 * (KEYCODE_ENTER, 66) on release (ACTION_UP, 1) and leaving other keys unconsumed. Plain fields
 * commit on Enter, and the barcode field first processes a changed scan. The source, destination
 * and barcode fields first offer the key to handleBarcodeKey, which consumes it when it returns
 * true.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

import com.norlanix.view.TextInputEditTextWMS;

public final class KeyEventListener implements View.OnKeyListener {
    public final int mode;
    public final OperationControl control;

    public KeyEventListener(OperationControl control, int mode) {
        this.mode = mode;
        this.control = control;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        OperationControl control = this.control;

        switch (mode) {
            // Modes 0, 1, 2 and 6 behave alike: Enter release calls commitIfReady(true) and is
            // consumed, while other keys or a null event pass through.
            case 0:
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    control.commitIfReady(true);
                    handled = true;
                }
                return handled;
            case 1:
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    control.commitIfReady(true);
                    handled = true;
                }
                return handled;
            case 2:
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    control.commitIfReady(true);
                    handled = true;
                }
                return handled;
            case 3:
                // With noBarcode the field's own key handling is skipped. Otherwise a true result
                // from handleBarcodeKey consumes the key and nothing else is done.
                if (control.operation.noBarcode || !control.barcodeInput.handleBarcodeKey(event)) {
                    if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
                        return false;
                    }

                    if (!control.barcodeInput.isBlank()) {
                        TextInputEditTextWMS barcodeInputEditText = control.barcodeInput;
                        boolean wasChanged = barcodeInputEditText.wasChanged;
                        // The flag is cleared before processing, so a repeated Enter on the same
                        // text refocuses the field instead of processing it again.
                        barcodeInputEditText.wasChanged = false;

                        if (wasChanged) {
                            // These are the steps of the barcode blur handler with the test
                            // inverted: a zero or empty quantity, or serial numbers, goes straight
                            // to processScan.
                            if (control.qtyInput.isZeroOrEmpty() || control.settings.use_serial_numbers) {
                                control.processScan();
                            } else {
                                control.checkScannedQty();
                                if (control.barcodeInput.isBlank()) {
                                    control.showFormattedMessage(2131886222);
                                    return true;
                                }
                            }

                            if (!control.barcodeInput.isBlank()) {
                                control.addScannedWeight();
                                control.pager.setCurrentItem(control.pagerAdapter.getItemOffset());
                            }

                            return true;
                        }
                    }

                    // Enter on blank or unchanged text keeps focus on the barcode field and
                    // selects it.
                    control.barcodeInput.requestFocus();
                    control.barcodeInput.selectAll();
                    return true;
                } else return true;
            case 4:
                // The key is consumed, with a message, only when shouldHandleKeyEvent returns
                // false.
                if (!androidx.activity.result.c.shouldHandleKeyEvent(event)) {
                    control.showFormattedMessage(2131886238);
                    handled = true;
                }
                return handled;
            case 5:
                if (!control.sourceInput.handleBarcodeKey(event)) {
                    if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
                        return false;
                    }

                    // Unlike the other fields, the source field commits with false.
                    control.commitIfReady(false);

                    return true;
                } else return true;
            case 6:
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    control.commitIfReady(true);
                    handled = true;
                }
                return handled;
            default:
                if (control.destinationInput.handleBarcodeKey(event)) {
                    return true;
                } else {
                    if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
                        return false;
                    }

                    // Enter on the destination runs matchContainer first and then
                    // commitIfReady(true), consuming the key.
                    control.matchContainer();
                    control.commitIfReady(true);

                    return true;
                }
        }
    }
}
