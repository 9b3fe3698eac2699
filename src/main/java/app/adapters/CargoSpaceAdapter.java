/*
 * Extracts a key from a good or a relocation task, selected by kind, for use as a sort, grouping
 * or flat-map function over streams. Every kind other than 10, 11 and 12 takes the document-uid
 * branch, which returns a stream rather than a single key.
 */
package app.adapters;

import com.norlanix.GoodItem;
import com.norlanix.PortionTask2;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Keys of relocation tasks: kind 10 a good's barcode, 11 the task's uid (sort order), 12 its
 * movement document (grouping), 13 its document uids, which may be joined by ';'.
 */
public final class CargoSpaceAdapter implements Function {
    public final int kind;

    public CargoSpaceAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 10:
                return ((GoodItem) obj).good_barcode;
            case 11:
                return ((PortionTask2) obj).uidPortionTask;
            case 12:
                // String.valueOf turns a null movement document into "null", so such tasks still
                // get a grouping key.
                return String.valueOf(((PortionTask2) obj).uidDocMovement);
            default:
                // "a;b" gives a stream of a and b, and a uid with no ';' gives a stream of itself
                // alone.
                return Stream.of(((PortionTask2) obj).uidDoc.split(";"));
        }
    }
}
