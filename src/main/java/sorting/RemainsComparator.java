/*
 * Raw Comparator that casts both arguments to ContainerWareLine, so sorting a list of any other
 * type throws ClassCastException; type is stored but not used in compare.
 */
package sorting;

import com.norlanix.ContainerWareLine;

import java.util.Comparator;

/**
 * Orders remains lines by ware name, then series.
 */
public final class RemainsComparator implements Comparator {
    public final int type;

    public RemainsComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        ContainerWareLine line1 = (ContainerWareLine) first;
        ContainerWareLine line2 = (ContainerWareLine) second;
        // String.valueOf turns a null name into the text "null", so null names sort as that word
        // instead of throwing.
        int result = String.valueOf(line1.getWareName()).compareTo(String.valueOf(line2.getWareName()));
        // Series breaks ties only when the ware names are equal, and a null series is also
        // compared as "null".
        return result != 0 ? result : String.valueOf(line1.Series).compareTo(String.valueOf(line2.Series));
    }
}
