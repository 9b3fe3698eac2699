/*
 * Keeps the keypad's number as a BigDecimal plus a decimal counter and turns it into the text on
 * the display view. prepare() builds the NumberFormat once from the dialog's params. clearBuffer()
 * wipes the number only while a shown result is pending, and updateDisplay() writes getText() to
 * the display if one is attached.
 */
package numpad;

import android.widget.TextView;

import input.ExtraInputDialog;
import input.InputParams;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * The number typed on the number dialog's keypad. decimalCount is -1 before a decimal point is
 * typed, then the number of digits typed after it.
 */
public class NumberInput {
    public ExtraInputDialog dialog;
    public InputParams settings;
    public NumberFormat format;
    public TextView display;
    public BigDecimal value;
    public boolean initialized;
    public boolean inputPending;
    public int decimalCount = -1;

    public NumberInput(ExtraInputDialog dialog) {
        this.dialog = dialog;
        this.settings = dialog.params;
    }

    /**
     * Sets up the format once: whole numbers only, or up to three decimals.
     */
    public final void prepare() {
        if (format == null) {
            format = NumberFormat.getInstance();
            format.setGroupingUsed(false);
            // Zero fraction digits for whole numbers, otherwise three. Grouping is off, so 1234.5
            // is not formatted with a thousands separator.
            format.setMaximumFractionDigits(settings.integerOnly ? 0 : 3);
        }
    }

    /**
     * A shown result that waits to be replaced is dropped, so the next key starts a new number.
     */
    public final void clearBuffer() {
        if (inputPending) {
            value = null;
            decimalCount = -1;
        }
    }

    public final String getText() {
        if (value == null) {
            // With no value yet, a typed point shows "0."; with no point typed, the display is
            // empty.
            return decimalCount >= 0 ? "0." : "";
        }
        if (decimalCount < 0) {
            return value.toPlainString();
        }
        if (decimalCount == 0) {
            // A point typed with no digits after it shows the integer part and a point: value 12.7
            // with count 0 shows "12.".
            return value.toBigInteger().toString() + ".";
        }
        // Fraction digits are cut to the count typed, not rounded, and padded if short: 1.2345
        // with count 2 shows "1.23", and 1.2 with count 3 shows "1.200".
        return value.setScale(decimalCount, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public final void updateDisplay() {
        // Without an attached display nothing is written, and the text is not stored anywhere
        // else.
        if (display != null) {
            display.setText(getText());
        }
    }
}
