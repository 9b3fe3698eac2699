/*
 * Masks the password field with the platform's password transformation on setUp and hands out a
 * click dispatcher of kind 2 bound to this delegate.
 */
package app.net;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * End icon that shows or masks the password typed into the field.
 */
public final class PasswordToggleHandler extends EndIconDelegate {
    public EditText passwordField;

    public PasswordToggleHandler(InputLayoutHost inputLayoutHost) {
        super(inputLayoutHost);
    }

    @Override
    public void setUp() {
        // setEditText must come first; until a field is given, setUp changes nothing.
        if (this.passwordField != null) {
            this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void setEditText(EditText editText) {
        this.passwordField = editText;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new ClickDispatcher(2, this);
    }
}
