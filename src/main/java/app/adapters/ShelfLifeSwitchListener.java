/*
 * Copies a switch's checked state into the property bound to that switch, then moves focus to the
 * next empty field.
 */
package app.adapters;

import android.widget.CompoundButton;

import app.wms.view.Builder;

import com.norlanix.PropertyValue;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ShelfLifeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final BatchEditDialog presenter;

    public final Builder switchBinding;

    public ShelfLifeSwitchListener(BatchEditDialog presenter, Builder switchBinding) {
        this.presenter = presenter;
        this.switchBinding = switchBinding;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BatchPropertyController controller = presenter.presenter;
        // The state is read from the switch held in switchBinding rather than from buttonView, and
        // focus still moves when no property is found.
        CompoundButton switchView = (SwitchMaterial) switchBinding.target;
        PropertyValue value = controller.findPropertyForView(switchView);
        if (value != null) {
            value.setValue(switchView.isChecked());
        }
        controller.focusNextEmptyField(false);
    }
}
