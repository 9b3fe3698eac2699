/*
 * Carries an input field and its layout, plus a root and a toolbar for full form screens.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The views of an input form: the field with its layout, and for a whole form screen also its
 * root and toolbar.
 */
public final class FormHolder {
    public final View root;
    public final TextInputEditTextWMS input;
    public final Toolbar toolbar;
    public final TextInputLayout inputLayout;

    public FormHolder(TextInputEditTextWMS input, TextInputLayout inputLayout) {
        // The short form makes the input layout double as the root and leaves toolbar null. Code
        // that builds a holder this way must not reach for its toolbar.
        this(inputLayout, input, null, inputLayout);
    }

    public FormHolder(View root, TextInputEditTextWMS input, Toolbar toolbar, TextInputLayout inputLayout) {
        this.root = root;
        this.input = input;
        this.toolbar = toolbar;
        this.inputLayout = inputLayout;
    }
}
