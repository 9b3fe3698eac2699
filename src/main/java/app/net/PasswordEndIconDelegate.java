/*
 * An end-icon delegate whose setUp acts only for kind 0. There it detaches the host layout's text
 * watcher, the icon's long-click listener and its accessibility delegate; every other kind leaves
 * the layout untouched.
 */
package app.net;

import androidx.core.view.ViewCompat;
import com.google.android.material.internal.CheckableImageButton;

import app.dynamite.DialogUtils;

public final class PasswordEndIconDelegate extends EndIconDelegate {
    public final int kind;

    public PasswordEndIconDelegate(final InputLayoutHost inputLayoutHost, final int kind) {
        super(inputLayoutHost);
        this.kind = kind;
    }

    @Override
    public void setUp() {
        switch (kind) {
            default: {
                return;
            }
            case 0: {
                final InputLayoutHost inputLayout = this.inputLayout;
                inputLayout.textWatcher = null;
                final CheckableImageButton view = inputLayout.endIconView;
                view.setOnLongClickListener(null);
                ViewCompat.setAccessibilityDelegate(view, null);
            }
        }
    }


}
