package app.net;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Kind 0 clicks c_2's icon. Any other kind requests layout on layout.d.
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
                View iconView = this.layout.c_2.iconView;
                iconView.performClick();
                // Skips the pressed-state animation left by the programmatic click.
                iconView.jumpDrawablesToCurrentState();
                return;
            default:
                this.layout.d.requestLayout();
                return;
        }
    }
}
