/*
 * Records that text changed in RelocationActivity inputs by setting flags on the activity. Kind 0
 * sets locationPending and every kind other than 0 or 1 sets cellPending, both on each text
 * change. Kind 1 sets needsWareLookup after each edit. This class only ever sets these flags to
 * true.
 */
package com.norlanix;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Обработчик изменений текста.
 */
public final class RelocationTextWatcher implements TextWatcher {

    public final int kind;
    public final RelocationActivity activity;

    public RelocationTextWatcher(RelocationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // No behavior.
                return;
            case 1:
                // Kind 1 works in afterTextChanged rather than onTextChanged, so its flag is set
                // after the edit is applied to the text.
                activity.needsWareLookup = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No behavior.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                activity.locationPending = true;
                return;
            case 1:
                // No behavior.
                return;
            default:
                activity.cellPending = true;
                return;
        }

    }
}
