/*
 * Consumer for forEach over WareLine objects; any other element type fails the cast with
 * ClassCastException.
 */
package consumers;

import com.norlanix.WareLine;

import java.util.function.Consumer;

/**
 * Prepares an operation line for the replacement screen: the quantity still to replace starts as
 * the line's whole quantity.
 */
public final class LineConsumer implements Consumer {
    public final int type;

    public LineConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        WareLine line = (WareLine) obj;
        // Example: record_count 7.0 gives inOrderQty 7.0; a null record_count gives 0.0, avoiding
        // a NullPointerException from unboxing.
        line.inOrderQty = line.record_count == null ? 0.0 : line.record_count;
    }
}
