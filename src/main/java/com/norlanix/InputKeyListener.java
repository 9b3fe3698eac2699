/*
 * Handles the Enter key on the two login fields of MainActivity. Mode 0 reads the barcode input
 * and sends a LoginRequest with the barcode in the fourth position, calling authorize with true.
 * Any other mode reads the password input and sends the stored userUid with that password, calling
 * authorize with false. Both modes add the language and the app settings' cellUid. Every other key
 * event returns false, which leaves it to the view's normal handling.
 */
package com.norlanix;

import app.dynamite.DialogUtils;
import android.support.v4.media.session.a_2;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class InputKeyListener implements View.OnKeyListener {
    public final int mode;

    public final MainActivity activity;

    public InputKeyListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        MainActivity mainActivity = activity;
        switch(mode) {
            case 0: {
                // Becomes 0 for any event other than Enter key-up, so only that event is reported
                // as consumed.
                int handled = 1;
                int i = MainActivity.DEFAULT_MODE;
                mainActivity.getClass();
                // 66 is the Enter key, action 1 is key up
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    Editable text = ((TextInputEditText) mainActivity.binding.barcodeInput).getText();
                    // Fails with NullPointerException if the field's Editable is null, rather than
                    // sending an empty barcode.
                    Objects.requireNonNull(text);
                    String barcode = text.toString();
                    String language = a_2.C(mainActivity);
                    // "sys" stands for the device's own language
                    if ("sys".equals(language)) {
                        language = DialogUtils.getSystemLanguage();
                    }
                    // Empty strings fill the user, password and remaining slot, so the request
                    // identifies the user by barcode alone.
                    mainActivity.authorize(new LoginRequest("", "", "", barcode, language, mainActivity.appSettings.cellUid), true);
                } else {
                    handled = 0;
                }
                return handled != 0;
            }
            default: {
                int handled = 1;
                int i = MainActivity.DEFAULT_MODE;
                mainActivity.getClass();
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    Editable text = ((TextInputEditText) mainActivity.binding.passwordInput).getText();
                    Objects.requireNonNull(text);
                    String password = text.toString();
                    String language = a_2.C(mainActivity);
                    if ("sys".equals(language)) {
                        language = DialogUtils.getSystemLanguage();
                    }
                    String useruid = mainActivity.userUid;
                    // The password request depends on userUid already being set on the activity.
                    mainActivity.authorize(new LoginRequest(useruid, password, "", "", language, mainActivity.appSettings.cellUid), false);
                } else {
                    handled = 0;
                }
                return handled != 0;
            }
        }
    }
}
