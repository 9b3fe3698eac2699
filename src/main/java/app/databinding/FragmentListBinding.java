/*
 * Holds the root and the list view of a layout with a single list.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentListBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public FragmentListBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
