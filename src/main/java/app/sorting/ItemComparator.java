/*
 * Raw comparator over DocumentHeader: dates ascending with null dates first, then numbers
 * ascending.
 */
package app.sorting;

import com.norlanix.DocumentHeader;

import java.time.LocalDateTime;
import java.util.Comparator;

/**
 * Kind 1: orders documents by date, then by number.
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        DocumentHeader first = (DocumentHeader) a;
        DocumentHeader second = (DocumentHeader) b;
        int byDate = Comparator.nullsFirst(Comparator.<LocalDateTime>naturalOrder()).compare(first.date, second.date);
        // With the same date, numbers 5 and 12 give a negative result, so 5 comes first.
        return byDate != 0 ? byDate : Long.compare(first.number, second.number);
    }
}
