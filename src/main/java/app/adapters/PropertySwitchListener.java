/*
 * Writes a switch's checked state into the yes/no property bound to that switch. The property is
 * looked up through the owning dialog's presenter each time the state changes.
 */
package app.adapters;

import android.widget.CompoundButton;

import app.wms.view.ItemBinding;

/**
 * Stores the switch state in the yes/no property the switch edits.
 */
public final class PropertySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BatchEditDialog owner;
    public final ItemBinding binding;

    public PropertySwitchListener(BatchEditDialog owner, ItemBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        var property = this.owner.presenter.findPropertyForView(buttonView);
        // A switch with no bound property is ignored.
        if (property != null) {
            property.setValue(isChecked);
        }
    }
}
