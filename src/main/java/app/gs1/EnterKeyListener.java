/*
 * Lets Enter submit the dialog by clicking its positive button. It uses the same rule
 * ButtonEnableWatcher uses to enable that button: non-empty text and, for type 2, a positive
 * integer.
 */
package app.gs1;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;


public final class EnterKeyListener implements View.OnKeyListener {
    public final EditText input;
    public final int inputType;
    public final AlertDialog dialog;

    public EnterKeyListener(EditText input, int inputType, AlertDialog dialog) {
        this.input = input;
        this.inputType = inputType;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key code 66 (Enter) with action 1 (key up) is handled. Every such release returns
        // true, so it is consumed even when the input is invalid and nothing is clicked.
        if (event == null || keyCode != 66 || event.getAction() != 1) return false;
        String value = input.getText().toString();
        Integer valueInt = inputType == 2 ? androidx.activity.result.c.parseIntOrNull(value) : null;
        if (!TextUtils.isEmpty(value) && (inputType != 2 || (valueInt != null && valueInt > 0)))
            dialog.getButton(-1).performClick();
        return true;
    }
}
