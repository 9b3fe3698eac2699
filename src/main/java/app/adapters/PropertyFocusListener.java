/*
 * Turns the text of one property field into the property's value when the field loses focus. The
 * listener is built for one field with the dialog, a kind and the field's holder. On focus loss it
 * asks the dialog's presenter for the property bound to the view, then stores text, a parsed date
 * or a number, depending on the kind.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.View;

import app.databinding.FormHolder;
import app.gs1.DateUtils;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * When a property field loses focus, its text is stored in the property: kind 0 as a string, kind 1
 * as a date (an unreadable date empties the field with a toast), kind 2 as a number.
 */
public final class PropertyFocusListener implements View.OnFocusChangeListener {
    public final BatchEditDialog owner;
    public final int kind;
    public final FormHolder holder;

    public PropertyFocusListener(BatchEditDialog owner, int kind, FormHolder holder) {
        this.owner = owner;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus needs no work, so values are written only when focus leaves.
        if (hasFocus) {
            return;
        }
        BatchPropertyController controller = this.owner.presenter;
        var property = controller.findPropertyForView(view);
        if (property == null) {
            return;
        }
        // A null Editable becomes an empty string, so the kind branches never see null.
        String text = Objects.toString(this.holder.input.getText(), "");
        switch (this.kind) {
            case 0:
                property.setValue(text);
                return;
            case 1:
                if (TextUtils.isEmpty(text)) {
                    property.setValue(DateUtils.EMPTY_VALUE);
                    return;
                }
                LocalDateTime date = DateUtils.parse(text);
                // An unreadable date is not stored: the field is cleared and the toast gets the
                // text the user typed.
                if (date == null) {
                    this.holder.input.setText("");
                    this.owner.showToast(2131886233, text);
                } else {
                    controller.setDateValue(this.holder.input, date, false);
                }
                return;
            // Every kind other than 0 and 1 lands here, not only kind 2.
            default:
                property.setValue(androidx.activity.result.c.parseDoubleOrZero(text));
        }
    }
}
