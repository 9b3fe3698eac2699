/*
 * Orders portion tasks by processing date, earliest first. Tasks without a date come first.
 */
package app.view;

import com.norlanix.PortionTask2;

import java.time.LocalDateTime;
import java.util.Comparator;

/**
 * Kind 2: orders portion tasks by processing date, undated ones first.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Two undated tasks compare equal, and kind is not read.
        return Comparator.nullsFirst(Comparator.<LocalDateTime>naturalOrder())
                .compare(((PortionTask2) a).dateProcessing, ((PortionTask2) b).dateProcessing);
    }
}
