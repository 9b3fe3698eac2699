package tare;

import java.util.Objects;

/**
 * Quantity of one tare summed over the lines that use it; count is how many totals were folded
 * in. Totals of the same tare guid are equal.
 */
public class TareTotal {
    public String guid;
    public String name;
    public double quantity;
    public double count;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(guid, ((TareTotal) o).guid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(guid);
    }
}
