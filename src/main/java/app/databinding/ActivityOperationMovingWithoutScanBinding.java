/*
 * Holds the root drawer and the list of the moving-without-scan screen, as passed in by the
 * caller.
 */
package app.databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityOperationMovingWithoutScanBinding {
    public final DrawerLayout root;
    public final RecyclerView recyclerView;

    public ActivityOperationMovingWithoutScanBinding(DrawerLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
