/*
 * Commits a batch edit field's text into its PropertyValue when the field loses focus. The mode
 * chooses how the text is read: 0 as plain text, 2 as a number, 1 as a date. The property is found
 * through the controller's findPropertyForView, and fields with no property are skipped. Any other
 * mode only passes the focus event on to owner and then source, each treated as a focus listener.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.databinding.FormHolder;
import app.gs1.DateUtils;

import com.norlanix.PropertyValue;
import com.norlanix.view.TextInputEditTextWMS;

import java.time.LocalDateTime;
import java.util.Objects;

public final class FieldFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final Object owner;

    public final Object source;

    public FieldFocusListener(Object owner, int mode, Object factory) {
        this.mode = mode;
        this.owner = owner;
        this.source = factory;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                // Only losing focus commits; gaining focus does nothing in modes 0, 1 and 2.
                if (!hasFocus) {
                    BatchPropertyController presenter = ((BatchEditDialog) owner).presenter;
                    AppCompatEditText input = ((FormHolder) source).input;
                    PropertyValue value = presenter.findPropertyForView(input);
                    if (value != null) {
                        value.setValue(Objects.toString(input.getText(), ""));
                    }
                }
                break;

            case 2:
                if (!hasFocus) {
                    BatchPropertyController presenter = ((BatchEditDialog) owner).presenter;
                    AppCompatEditText input = ((FormHolder) source).input;
                    PropertyValue value = presenter.findPropertyForView(input);
                    if (value != null) {
                        // Same as mode 0, except the text goes through c.parseDoubleOrZero before it is stored.
                        value.setValue(androidx.activity.result.c.parseDoubleOrZero(Objects.toString(input.getText(), "")));
                    }
                }
                break;

            case 1:
                if (!hasFocus) {
                    BatchPropertyController presenter = ((BatchEditDialog) owner).presenter;
                    TextInputEditTextWMS input = ((FormHolder) source).input;
                    String text = Objects.toString(input.getText(), "");
                    // An emptied date field stores DateUtils.EMPTY_DATE rather than keeping the
                    // old date.
                    if (TextUtils.isEmpty(text)) {
                        PropertyValue value = presenter.findPropertyForView(input);
                        if (value != null) {
                            value.setValue(DateUtils.EMPTY_DATE);
                        }
                    } else {
                        LocalDateTime date = DateUtils.parse(text);
                        // Text that does not parse is cleared and reported in a toast that shows
                        // the rejected text, and nothing is stored.
                        if (DateUtils.isEmpty(date)) {
                            input.setText("");
                            presenter.dialog.showToast(2131886233, text);
                        } else {
                            // This path passes false to setDateValue, while the date picker path
                            // passes true.
                            presenter.setDateValue(input, date, false);
                        }
                    }
                }
                break;

            default:
                // Owner is notified before source, and a null one is skipped, so either may be
                // left out.
                if (owner != null) {
                    ((View.OnFocusChangeListener) owner).onFocusChange(view, hasFocus);
                }
                if (source != null) {
                    ((View.OnFocusChangeListener) source).onFocusChange(view, hasFocus);
                }
        }
    }
}
