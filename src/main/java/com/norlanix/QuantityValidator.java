/*
 * Predicate on an EditText's text. Empty text passes, and when allowZero is false, text that
 * parses to zero also passes; every other value fails.
 */
package com.norlanix;

import android.text.TextUtils;
import android.widget.EditText;


import java.util.function.Predicate;

public final class QuantityValidator implements Predicate {
    public final boolean allowZero;

    public QuantityValidator(boolean z) {
        this.allowZero = z;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        EditText editText = (EditText) obj;
        String string = editText.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            // With allowZero false, "0.0" returns true while "5" and "abc" return false. With
            // allowZero true, any non-empty text returns false.
            if (!this.allowZero) {
                try {
                    Double.parseDouble(string);
                } catch (NumberFormatException e) {
                    return false;
                }
                if (Double.parseDouble(string) == 0.0d) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
