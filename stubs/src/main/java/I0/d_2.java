package I0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the callback that RecyclerView makes for its ChildHelper (an anonymous class there)
 * that the inline ChildHelper copy in app.tasks2.ViewBinder uses under this minified name: a, the
 * RecyclerView whose children it handles.
 */
public class d_2 {
    public final RecyclerView a;

    public d_2(RecyclerView a) {
        this.a = a;
    }
}
