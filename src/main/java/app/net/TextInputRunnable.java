/*
 * Wraps one action on a TextInputLayout in a Runnable so that it can be posted and run later.
 * runKind is fixed at construction and picks the action.
 */
package app.net;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.R;

/**
 * Kind 0 clicks the layout's end icon. Any other kind requests layout on its edit text.
 */
public final class TextInputRunnable implements Runnable {
    public final int runKind;
    public final TextInputLayout layout;

    public TextInputRunnable(TextInputLayout textInputLayout, int kind) {
        this.runKind = kind;
        this.layout = textInputLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.runKind) {
            case 0:
                View iconView = this.layout.findViewById(R.id.text_input_end_icon);
                iconView.performClick();
                // Jumping drawables to their current state skips the pressed-state animation that
                // the programmatic click would otherwise start.
                iconView.jumpDrawablesToCurrentState();
                return;
            default:
                // Requires the layout to already have an edit text attached.
                this.layout.getEditText().requestLayout();
                return;
        }
    }
}
