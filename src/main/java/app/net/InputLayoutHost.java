/*
 * Holds one CheckableImageButton, created and added as the only child in the constructor, and
 * exposes its checked state and visibility through it; the field, watcher and delegate are left
 * for other code to set.
 */
package app.net;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Row at the end of a text field holding the checkable end icon that an EndIconDelegate drives.
 */
public class InputLayoutHost extends LinearLayout {
    /**
     * Made once per host and never replaced, so other code can keep a reference to it.
     */
    public final CheckableImageButton endIconView;
    public EditText editText;
    public TextWatcher textWatcher;
    /** Delegate that drives the end icon. */
    public EndIconDelegate iconDelegate;

    public InputLayoutHost(Context context) {
        super(context);
        endIconView = new CheckableImageButton(context);
        addView(endIconView);
    }

    public boolean isEndIconChecked() {
        return endIconView.isChecked();
    }

    public void setEndIconChecked(boolean checked) {
        endIconView.setChecked(checked);
    }

    public void setEndIconVisible(boolean visible) {
        endIconView.setVisibility(visible ? VISIBLE : GONE);
    }
}
