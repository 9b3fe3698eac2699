package k0;

import java.util.BitSet;

/**
 * Stand-in for the bucket of RecyclerView's ChildHelper (a package-private class of recyclerview)
 * that the inline ChildHelper copy in app.tasks2.ViewBinder uses under this minified name: one flag
 * per child position, set for hidden children. e() inserts a flag, f() removes one, b() counts the
 * set flags before a position, d() reads one.
 */
public class d_2 {
    private final BitSet bits = new BitSet();

    public void e(int index, boolean value) {
        for (int i = bits.length(); i > index; i--) {
            bits.set(i, bits.get(i - 1));
        }
        bits.set(index, value);
    }

    public boolean f(int index) {
        boolean value = bits.get(index);
        int length = bits.length();
        for (int i = index; i < length; i++) {
            bits.set(i, bits.get(i + 1));
        }
        return value;
    }

    public int b(int index) {
        return bits.get(0, index).cardinality();
    }

    public boolean d(int index) {
        return bits.get(index);
    }

    @Override
    public String toString() {
        return bits.toString();
    }
}
