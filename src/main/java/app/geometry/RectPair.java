/*
 * Immutable holder for two Rects with value equality on both, usable as a map key.
 */
package app.geometry;

import java.util.Objects;
import android.graphics.Rect;

public final class RectPair {
    public final Rect first;
    public final Rect second;
    public RectPair(Rect rect1, Rect rect2){
        this.first = rect1;
        this.second = rect2;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof RectPair && Objects.equals(((RectPair)o).first, first) && Objects.equals(((RectPair)o).second, second);
    }

    @Override
    public final int hashCode() {
        // XOR makes the hash symmetric, so a pair and its swapped twin collide while still
        // comparing unequal.
        return first.hashCode() ^ second.hashCode();
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
