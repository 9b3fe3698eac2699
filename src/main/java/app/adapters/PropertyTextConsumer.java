/*
 * Writes a property into the header card's TextView for that property's key: mode 0 writes the
 * title, and any other mode writes the value's string form. Properties with no view in
 * BatchPropertiesHolder.views are skipped.
 */
package app.adapters;

import android.widget.TextView;

import com.norlanix.PropertyValue;

import java.util.function.Consumer;

public final class PropertyTextConsumer implements Consumer<PropertyValue> {

    public final int mode;
    public final BatchPropertiesHolder holder;

    public PropertyTextConsumer(BatchPropertiesHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void accept(PropertyValue value) {
        switch (mode) {
            case 0: {
                TextView view = holder.views.get(value.property);
                if (view != null) {
                    // setAllCaps shows the title in capitals without changing the text that is
                    // set.
                    view.setAllCaps(true);
                    view.setText(value.title);
                }
                break;
            }
            default: {
                TextView view = holder.views.get(value.property);
                if (view != null) {
                    view.setText(value.toString());
                }
            }
        }
    }
}
