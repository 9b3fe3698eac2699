/*
 * Rescales a quantity when a different unit coefficient is picked in a spinner, reading the
 * selected item's text as the new coefficient. Kind 0 works on a ViewBinder whose first holds the
 * current coefficient and whose second holds the value shown in an edit text. Any other kind works
 * on a MeasureDialog, updating its minimum quantity and the converted available quantity. Nothing
 * happens when the choice equals the stored coefficient or when nothing is selected.
 */
package app.gs1;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.tasks2.ViewBinder;

import com.norlanix.MeasureDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public final class SpinnerUnitListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final TextView valueView;
    public final Spinner spinner;
    public final int kind;

    public SpinnerUnitListener(Object target, Spinner spinner, TextView valueView, int kind) {
        this.kind = kind;
        this.target = target;
        this.spinner = spinner;
        this.valueView = valueView;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.kind) {
            case 0:
                ignoreSelection(adapterView);
                return;
            default:
                ignoreSelectionAlt(adapterView);
                return;
        }
    }

    private void ignoreSelection(AdapterView<?> adapterView) {
    }

    private void ignoreSelectionAlt(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        TextView textView = this.valueView;
        Object obj = this.target;
        Spinner spinner = this.spinner;
        switch (this.kind) {
            case 0:
                double d = androidx.activity.result.c.parseDoubleOrZero(spinner.getSelectedItem().toString());
                ViewBinder viewBinder = (ViewBinder) obj;
                // Converts so the amount stays the same. With first 1 and second 12, choosing 6
                // sets second to 12 * 1 / 6 = 2.0 and first to 6; valueView must be an EditText in
                // this mode.
                if (d != ((Double) viewBinder.first).doubleValue()) {
                    EditText editText = (EditText) textView;
                    double d2 = (double) d;
                    // A zero choice clears the field and leaves second untouched, but first still
                    // becomes 0, so the next nonzero choice computes second as 0.
                    if (d2 != 0.0d) {
                        viewBinder.second = Double.valueOf((((Double) viewBinder.second).doubleValue() * ((Double) viewBinder.first).doubleValue()) / d2);
                        editText.setText(((Double) viewBinder.second).toString());
                    } else {
                        editText.setText("");
                    }
                    viewBinder.first = Double.valueOf(d2);
                    return;
                }
                return;
            default:
                double d3 = androidx.activity.result.c.parseDoubleOrZero(spinner.getSelectedItem().toString());
                MeasureDialog measureDialog = (MeasureDialog) obj;
                if (d3 != measureDialog.measureKoef.doubleValue()) {
                    if (d3 != 0.0d) {
                        double minQuantity = measureDialog.minQuantity;
                        // Both factors are rounded to three decimals and the quotient keeps scale
                        // 3. For example, coefficient 1, minQuantity 10 and a new choice of 4 give
                        // 10.000 / 4.000 = 2.500.
                        measureDialog.minQuantity = BigDecimal.valueOf(measureDialog.measureKoef.doubleValue() * minQuantity).setScale(3, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(d3).setScale(3, RoundingMode.HALF_UP), RoundingMode.HALF_UP).doubleValue();
                        measureDialog.quantityInput.setText(Double.toString(measureDialog.minQuantity));
                    } else {
                        measureDialog.quantityInput.setText("");
                    }
                    double d4 = (double) d3;
                    measureDialog.measureKoef = d4;
                    // A zero coefficient is replaced by 1 to avoid dividing by zero
                    measureDialog.measureKoef = measureDialog.measureKoef.doubleValue() == 0.0d ? 1.0d : measureDialog.measureKoef.doubleValue();
                    // With availableQuantity 50 and coefficient 4 this is 12.500, shown as " /
                    // 12.500". Locale.US makes the decimal separator a point.
                    measureDialog.convertedQuantity = BigDecimal.valueOf(measureDialog.availableQuantity).setScale(3, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(measureDialog.measureKoef.doubleValue()).setScale(3, RoundingMode.HALF_UP), RoundingMode.HALF_UP).doubleValue();
                    textView.setText(" / " + String.format(Locale.US, "%.3f", Double.valueOf(measureDialog.convertedQuantity)));
                    return;
                }
                return;
        }
    }
}
