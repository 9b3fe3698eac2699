/*
 * Turns a date picked in a DatePickerDialog into a midnight LocalDateTime and stores it on the
 * given field through the dialog's controller.
 */
package app.adapters;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.norlanix.view.TextInputEditTextWMS;

import java.time.LocalDateTime;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BatchEditDialog presenter;

    public final TextInputEditTextWMS dateField;

    public DateSetListener(BatchEditDialog presenter, TextInputEditTextWMS dateField) {
        this.presenter = presenter;
        this.dateField = dateField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0 and LocalDateTime months at 1, so picking March gives
        // monthOfYear 2 and month 3.
        presenter.presenter.setDateValue(dateField, LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0, 0), true);
    }
}
