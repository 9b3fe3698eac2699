/*
 * Finds and holds a screen's toolbar, and fails at once when the layout has none.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.norlanix.R;

import app.navigation.AppUtils;

/**
 * The toolbar of a screen's layout.
 */
public final class ToolbarBinder {
    public final MaterialToolbar toolbar;

    public ToolbarBinder(MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static ToolbarBinder bind(View root) {
        MaterialToolbar toolbar = (MaterialToolbar) AppUtils.findChildViewById(root, R.id.toolbar);
        // A missing toolbar raises a NullPointerException that names the resource id, rather than
        // leaving a null field to fail later.
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        return new ToolbarBinder(toolbar);
    }
}
