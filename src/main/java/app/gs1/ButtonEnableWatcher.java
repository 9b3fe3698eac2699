/*
 * Keeps the alert dialog's positive button (-1) enabled only while the edit text holds acceptable
 * input, checking again on every text change.
 */
package app.gs1;

import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;


public final class ButtonEnableWatcher implements TextWatcher {
    public final EditText input;
    public final int inputType;
    public final AlertDialog dialog;

    public ButtonEnableWatcher(EditText input, int inputType, AlertDialog dialog) {
        this.input = input;
        this.inputType = inputType;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String value = input.getText().toString();
        // Parsing happens only for input type 2. For other types any non-empty string is enough,
        // while for type 2 "0", "-3" or "abc" disable the button and "5" enables it.
        Integer valueInt = inputType == 2 ? androidx.activity.result.c.parseIntOrNull(value) : null;
        boolean inputValid = !TextUtils.isEmpty(value) && (inputType != 2 || (valueInt != null && valueInt > 0));
        dialog.getButton(-1).setEnabled(inputValid);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
