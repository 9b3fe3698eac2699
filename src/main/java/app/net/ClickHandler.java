/*
 * Dropdown end icon built on EndIconDelegate. setUp gives icon clicks to a ClickDispatcher, and
 * focus changes go to a FocusDispatcher; both are built with kind 1 and this handler. handleClick
 * toggles the list, and setActive mirrors the open state onto the icon.
 */
package app.net;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

/**
 * End icon of a dropdown field: a click opens or closes the list of the field's
 * AutoCompleteTextView, and the icon shows whether the list is open.
 */
public final class ClickHandler extends EndIconDelegate {
    public AutoCompleteTextView editText;
    /** Whether the field has focus. */
    public boolean focused;
    /** Set when the icon has opened or closed the list, cleared when the field loses focus. */
    public boolean active;

    public ClickHandler(InputLayoutHost inputLayout) {
        super(inputLayout);
    }

    @Override
    public void setUp() {
        endIconView.setOnClickListener(new ClickDispatcher(1, this));
    }

    @Override
    public View.OnFocusChangeListener getFocusChangeListener() {
        return new FocusDispatcher(1, this);
    }

    @Override
    public void setEditText(EditText editText) {
        // Any other EditText is ignored, which leaves editText null so that handleClick does
        // nothing.
        if (editText instanceof AutoCompleteTextView) {
            this.editText = (AutoCompleteTextView) editText;
        }
    }

    public void handleClick() {
        if (editText == null) {
            return;
        }
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
            setActive(false);
        } else {
            // Focus is requested before the list is shown, so the field is focused whenever the
            // icon opens the list.
            editText.requestFocus();
            editText.showDropDown();
            setActive(true);
        }
        // Set after either branch, so it records that the icon was used, not whether the list is
        // open.
        active = true;
    }

    public void setActive(boolean open) {
        inputLayout.setEndIconChecked(open);
        notifyEndIconChanged();
    }
}
