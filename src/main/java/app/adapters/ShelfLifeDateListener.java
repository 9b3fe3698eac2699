/*
 * Stores a date picked for the shelf life as midnight of that day, passing true to setShelfLife;
 * the month is shifted by one because DatePicker months start at 0.
 */
package app.adapters;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.time.LocalDateTime;

public final class ShelfLifeDateListener implements DatePickerDialog.OnDateSetListener {
    public final BatchEditDialog presenter;

    public ShelfLifeDateListener(BatchEditDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        presenter.presenter.setShelfLife(LocalDateTime.of(year,monthOfYear+1,dayOfMonth,0,0,0), true);
    }
}
