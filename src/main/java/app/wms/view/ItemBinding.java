/*
 * Holds a batch property row's root and, for value rows, its value and title texts.
 */
package app.wms.view;

import android.view.View;
import android.widget.TextView;

/**
 * A property row of the batch editor: a yes/no switch, or a reference value under its title.
 */
public final class ItemBinding {
    public final int kind;
    public final View root;
    public final TextView valueView;
    public final TextView titleView;

    public ItemBinding(int kind, View root) {
        this.kind = kind;
        this.root = root;
        // A row built this way has no text views, so its fields must be null-checked.
        this.valueView = null;
        this.titleView = null;
    }

    public ItemBinding(TextView valueView, View root, TextView titleView) {
        // A reference value row always gets kind 0.
        this.kind = 0;
        this.root = root;
        this.valueView = valueView;
        this.titleView = titleView;
    }
}
