package binding;

import android.view.View;

/**
 * Holds one view found in a screen's layout.
 */
public final class ViewWrapper {
    public final int kind;
    public final View view;

    public ViewWrapper(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
