/*
 * Consumer for forEach over PropertyValue objects; accept ignores type, and any other element type
 * fails with ClassCastException.
 */
package functions;

import com.norlanix.PropertyValue;

import java.util.function.Consumer;

/**
 * Clears the value of each batch property copy, so the batch dialog starts with empty properties.
 */
public final class OperationConsumer implements Consumer {
    public final int type;

    public OperationConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        ((PropertyValue) obj).clearValue();
    }
}
