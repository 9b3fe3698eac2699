/*
 * Formats chart axis values in one of two ways, chosen once by the constructor used. Kind 0 picks
 * labels from a list by 1-based position, and kind 1 prints grouped numbers with a set count of
 * decimal places.
 */
package app.stat.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

public final class AxisLabelFormatter extends ValueFormatter {
    // 0: labels taken from a list, 1: numbers formatted with a DecimalFormat
    public final int kind;
    /**
     * Holds the List<String> for kind 0 and a DecimalFormat for kind 1.
     */
    public Object formatter;

    public AxisLabelFormatter(List<String> list) {
        this.kind = 0;
        this.formatter = list;
    }

    @Override
    public final String getFormattedValue(float f) {
        int i = kind;
        Object obj = this.formatter;
        switch (i) {
            case 0:
                // Value v maps to index v - 1 after truncation: with three labels, 1.0 gives the
                // first and 3.0 the third, while 0.0 or 4.0 give an empty string.
                if (((int) f) > ((List) obj).size() || ((int) (f - 1.0f)) < 0) {
                    return "";
                }
                return (String) ((List) obj).get((int) (f - 1.0f));
            default:
                return ((DecimalFormat) obj).format((double) f);
        }
    }

    public AxisLabelFormatter(int decimalPlaces) {
        super();
        this.kind = 1;
        setDecimalPlaces(decimalPlaces);
    }

    public void setDecimalPlaces(int decimalPlaces) {
        StringBuffer buffer = new StringBuffer();
        // The point is added before the first zero: 0 places gives ###,###,###,##0, and 2 gives
        // ...##0.00, so 1234.5 prints as 1,234.50 with comma grouping and a decimal point.
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }
}
