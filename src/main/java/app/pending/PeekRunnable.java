/*
 * Finds the first drawer child whose layout gravity matches the callback's and starts a smooth
 * slide that shows it by the edge size; the drag helper animates the slide.
 */
package app.pending;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.drawer.DrawerDragCallback;

/**
 * Kind 4: lets the closed drawer on the callback's side peek in by the drag helper's edge size.
 */
public final class PeekRunnable implements Runnable {
    public final int kind;
    public final DrawerDragCallback callback;

    public PeekRunnable(int kind, DrawerDragCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        DrawerLayout drawer = this.callback.drawer;
        int peek = this.callback.dragHelper.getEdgeSize();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            if (!(child.getLayoutParams() instanceof DrawerLayout.LayoutParams)
                    || ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != this.callback.gravity) {
                continue;
            }
            // Gravity 3 is Gravity.LEFT; any other gravity is treated as the right side.
            boolean left = this.callback.gravity == 3;
            // With a peek of 20, a left drawer at -300 goes to -280, and a right one at 1080 in a
            // 1080-wide layout goes to 1060.
            int target = left ? Math.min(child.getLeft() + peek, 0) : Math.max(drawer.getWidth() - peek, child.getLeft() - peek);
            if (child.getLeft() != target && this.callback.dragHelper.smoothSlideViewTo(child, target, child.getTop())) {
                drawer.invalidate();
            }
            return;
        }
    }
}
