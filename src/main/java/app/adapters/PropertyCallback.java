/*
 * Keeps the values loaded for one reference property in the controller's referenceValues map,
 * keyed by that property, where its choice dialog takes them from. A failed load is shown as the
 * dialog's alert text instead.
 */
package app.adapters;

import com.norlanix.PropertyValue;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;

/**
 * Kind 0: keeps the loaded list of values of a reference property for its choice dialog; a message
 * from the server is shown.
 */
public final class PropertyCallback implements ResultCallback {
    public final BatchPropertyController controller;
    public final int kind;
    public final PropertyValue propertyValue;

    public PropertyCallback(BatchPropertyController controller, int kind, PropertyValue propertyValue) {
        this.controller = controller;
        this.kind = kind;
        this.propertyValue = propertyValue;
    }

    @Override
    public void onResult(ActionResult message) {
        if (message.value.isPresent()) {
            // put replaces any earlier list for the same property, so loading again refreshes the
            // choices.
            this.controller.referenceValues.put(this.propertyValue.property, message.getValue());
        } else {
            // Nothing is stored on failure, so any values loaded earlier stay in place.
            this.controller.dialog.showAlertText(message.getMessage());
        }
    }
}
