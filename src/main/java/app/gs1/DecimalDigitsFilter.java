/*
 * Input filter for an edit text that accepts unsigned digits and a decimal point. It refuses any
 * edit that would leave more digits before the point, or more characters after it, than the
 * configured limits.
 */
package app.gs1;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;

public final class DecimalDigitsFilter extends DigitsKeyListener {
    public final int maxDecimalDigits;
    public final int maxIntegerDigits;

    public DecimalDigitsFilter(int maxIntegerDigits, int maxDecimalDigits) {
        super(false, true);
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The base listener may strip characters it does not allow, and when it returns a
        // replacement, that text becomes the source examined below.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        if (out != null) source = out;
        if (out != null) start = 0;
        if (out != null) end = out.length();

        int destLen = dest.length();

        // Builds the text as it would read after the edit. For example, with limits 5 and 3,
        // appending "6" to "12.345" gives "12.3456", whose four decimals exceed 3, so the
        // unchanged slice of dest is returned and the edit is undone.
        CharSequence testInput = TextUtils.concat(dest.subSequence(0, dstart), source.subSequence(start, end), dest.subSequence(dend, destLen));

        int integerLen = -1;
        int decimalLen = 0;
        int testLen = testInput.length();

        for (int pos = 0; pos < testLen; pos++) {
            char testChar = testInput.charAt(pos);
            if (testChar == '.') {
                integerLen = pos;
                decimalLen = testLen - pos - 1;
                break;
            }
        }

        if (integerLen == -1) integerLen = testLen;

        if (integerLen > maxIntegerDigits || decimalLen > maxDecimalDigits)
            return dest.subSequence(dstart, dend);

        return new SpannableStringBuilder(source, start, end);
    }
}
