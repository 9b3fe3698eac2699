package k0;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the internals of DiffUtil.DiffResult (recyclerview) that the app's inline copy of the
 * diff dispatch in app/ui/ChoosingRunnable uses under this minified name and that the real library
 * keeps private: the constructor that marks each item's status, the status arrays a (old) and b
 * (new), the list sizes d (old) and e (new), and the lookup of a postponed move end.
 * A status holds the other list's position above the low four bits: 1 same, 2 changed, 8 moved,
 * 4 moved and changed, 0 removed or inserted.
 */
public class m_2 {
    public final int[] a;
    public final int[] b;
    public final int d;
    public final int e;

    public m_2(DiffUtil.Callback callback, List<l_2> diagonals, int[] oldStatuses, int[] newStatuses) {
        a = oldStatuses;
        b = newStatuses;
        Arrays.fill(a, 0);
        Arrays.fill(b, 0);
        d = callback.getOldListSize();
        e = callback.getNewListSize();
        l_2 first = diagonals.isEmpty() ? null : diagonals.get(0);
        if (first == null || first.a != 0 || first.b != 0) {
            diagonals.add(0, new l_2(0, 0, 0));
        }
        diagonals.add(new l_2(d, e, 0));
        for (l_2 diagonal : diagonals) {
            for (int i = 0; i < diagonal.c; i++) {
                int oldPos = diagonal.a + i;
                int newPos = diagonal.b + i;
                int flag = callback.areContentsTheSame(oldPos, newPos) ? 1 : 2;
                a[oldPos] = (newPos << 4) | flag;
                b[newPos] = (oldPos << 4) | flag;
            }
        }
        for (int oldPos = 0; oldPos < d; oldPos++) {
            if (a[oldPos] != 0) continue;
            for (int newPos = 0; newPos < e; newPos++) {
                if (b[newPos] == 0 && callback.areItemsTheSame(oldPos, newPos)) {
                    int flag = callback.areContentsTheSame(oldPos, newPos) ? 8 : 4;
                    a[oldPos] = (newPos << 4) | flag;
                    b[newPos] = (oldPos << 4) | flag;
                    break;
                }
            }
        }
    }

    /**
     * Takes out the postponed end at position pos with the given side; the ends postponed after it
     * lie between it and the current position, so the move shifts their place from the end by one.
     */
    public static n_2 a(Collection<n_2> postponed, int pos, boolean removal) {
        n_2 found = null;
        Iterator<n_2> it = postponed.iterator();
        while (it.hasNext()) {
            n_2 update = it.next();
            if (found == null) {
                if (update.a == pos && update.c == removal) {
                    found = update;
                    it.remove();
                }
            } else {
                update.b += removal ? -1 : 1;
            }
        }
        return found;
    }
}
