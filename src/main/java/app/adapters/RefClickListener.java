/*
 * Opens the reference-value chooser for a property row, whether the click hit the row's title or
 * its value.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.wms.view.ItemBinding;

/**
 * A click on a reference property's title (kind 0) or value (kind 1) opens the choice of its values.
 */
public final class RefClickListener implements View.OnClickListener {
    public final BatchEditDialog owner;
    public final ItemBinding binding;
    public final int kind;

    public RefClickListener(BatchEditDialog owner, ItemBinding binding, int kind) {
        this.owner = owner;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // For kind 1 the clicked view is the value view itself. Otherwise the value view is found
        // by id in the clicked view's parent, so the title must share a parent with it.
        TextView valueView = this.kind == 1 ? (TextView) view : (TextView) ((View) view.getParent()).findViewById(2131296756);
        this.owner.presenter.showReferenceDialog(valueView);
    }
}
