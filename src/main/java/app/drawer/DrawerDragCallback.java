/*
 * Drives one side of a DrawerLayout through a ViewDragHelper. It decides which child may be
 * captured and keeps that child horizontal and within its edge. Each move becomes a slide offset
 * stored in DrawerLayoutParams.onScreen, and a released drawer settles fully open or fully closed.
 * When the drag state changes, it merges both sides' helpers into one state. Once a captured
 * drawer rests at offset 0 or 1, it flips the drawer's openState bit and updates accessibility
 * importance and the dismiss action. dragHelper and otherDragger must be assigned before any
 * callback runs, since several methods dereference them without a check.
 */
package app.drawer;

import app.pending.PeekRunnable;
import androidx.customview.widget.ViewDragHelper;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * One instance serves one side; the gravity values 3 and 5 used throughout match Gravity.LEFT and
 * Gravity.RIGHT.
 */
public final class DrawerDragCallback extends ViewDragHelper.Callback {
    /**
     * Side this callback serves: tryCaptureView accepts only drawers matching it, and
     * onViewCaptured closes the drawer on the other side.
     */
    public final int gravity;
    /**
     * Helper that delivers events to this callback; assigned after construction and used to
     * capture edge drags, read the captured view and settle it.
     */
    public ViewDragHelper dragHelper;
    public final DrawerLayout drawer;

    /**
     * Built with this callback and posted on the drawer 160 ms after an edge is touched.
     */
    public final PeekRunnable peekRunnable;
    /** Drag helper of the drawer on the other side. */
    public ViewDragHelper otherDragger;
    /** Drawer listeners; null until one is added. */
    public ArrayList<DrawerLayout.DrawerListener> listeners;
    /** Combined drag state of both sides. */
    public int drawerState;

    /**
     * Leaves dragHelper and otherDragger unset; callers must assign both before the helpers
     * deliver any event.
     */
    public DrawerDragCallback(DrawerLayout drawer, int gravity) {
        super();
        this.drawer = drawer;
        this.peekRunnable = new PeekRunnable(4, this);
        this.gravity = gravity;
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        this.drawer.getClass();
        // Both drawer sides report their full width as their drag range, so the helper treats them
        // as draggable; content children report 0.
        return hasGravity(view, 3) || hasGravity(view, 5) ? view.getWidth() : 0;
    }

    /**
     * Bit 1 of the edge flags picks the drawer from d(3); any other value picks the one from d(5).
     * Nothing is captured when that lookup is null or its lock mode is not 0 (unlocked).
     */
    @Override
    public final void onEdgeDragStarted(int i, int i2) {
        DrawerLayout drawerLayout = this.drawer;
        View d = (i & 1) == 1 ? findDrawer(3) : findDrawer(5);
        if (d == null || drawerLayout.getDrawerLockMode(d) != 0) {
            return;
        }
        // Passing pointer i2 lets the helper carry on the drag that began at the edge.
        this.dragHelper.captureChildView(d, i2);
    }

    @Override
    public final void onEdgeTouched(int edgeFlags, int pointerId) {
        PeekRunnable peekRunnable = this.peekRunnable;
        // Only schedules the peek for 160 ms later instead of running it now; nothing here cancels
        // an earlier posting.
        this.drawer.postDelayed(peekRunnable, 160L);
    }

    /**
     * Capturing a drawer ends its peek and passes the drawer on the opposite side (5 for 3,
     * otherwise 3) to closeDrawer().
     */
    @Override
    public final void onViewCaptured(View view, int i) {
        ((DrawerLayoutParams) view.getLayoutParams()).isPeeking = false;
        int i2 = this.gravity == 3 ? 5 : 3;
        DrawerLayout drawerLayout = this.drawer;
        View d = findDrawer(i2);
        if (d != null) {
            drawerLayout.closeDrawer(d);
        }
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        int i2;
        DrawerLayout drawerLayout = this.drawer;
        View view2 = this.dragHelper.getCapturedView();
        // i3 is always the left helper's state and i4 the right helper's, whichever side this
        // callback serves.
        int i3 = (this.gravity == 3 ? this.dragHelper : this.otherDragger).getViewDragState();
        int i4 = (this.gravity == 3 ? this.otherDragger : this.dragHelper).getViewDragState();
        // Dragging (1) outranks settling (2), which outranks idle (0): left settling with right
        // idle gives 2, and left settling with right dragging gives 1.
        if (i3 == 1 || i4 == 1) {
            i2 = 1;
        } else if (i3 == 2 || i4 == 2) {
            i2 = 2;
        } else {
            i2 = 0;
        }
        // Open/closed bookkeeping runs only when this helper has just gone idle with a captured
        // view; intermediate offsets leave openState alone.
        if (view2 != null && i == 0) {
            float f = ((DrawerLayoutParams) view2.getLayoutParams()).onScreen;
            // Exactly 0 means fully hidden; bit 0 of openState is cleared only if it was set, so
            // repeated idle events change nothing more.
            if (f == 0.0f) {
                DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) view2.getLayoutParams();
                if ((drawerLayoutParams.openState & 1) == 1) {
                    drawerLayoutParams.openState = 0;
                    ArrayList arrayList = this.listeners;
                    if (arrayList != null) {
                        // Any registered drawer listener ends in a cast failure.
                        for (int size = arrayList.size() - 1; size >= 0; size--) {
                            this.listeners.get(size).getClass();
                            throw new ClassCastException();
                        }
                    }
                    // On close, content children become important for accessibility again and
                    // every drawer hides its subtree.
                    updateChildrenImportantForAccessibility(view2, false);
                    updateChildAccessibilityAction(view2);
                    if (drawerLayout.hasWindowFocus()) {
                        View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            // Event 32 is TYPE_WINDOW_STATE_CHANGED, sent from the root view when
                            // the drawer closes.
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (f == 1.0f) {
                DrawerLayoutParams drawerLayoutParams2 = (DrawerLayoutParams) view2.getLayoutParams();
                if ((drawerLayoutParams2.openState & 1) == 0) {
                    drawerLayoutParams2.openState = 1;
                    ArrayList arrayList3 = this.listeners;
                    if (arrayList3 != null) {
                        for (int size3 = arrayList3.size() - 1; size3 >= 0; size3--) {
                            this.listeners.get(size3).getClass();
                            throw new ClassCastException();
                        }
                    }
                    // On open, only this drawer stays important for accessibility; every other
                    // child, content included, hides its descendants.
                    updateChildrenImportantForAccessibility(view2, true);
                    updateChildAccessibilityAction(view2);
                    if (drawerLayout.hasWindowFocus()) {
                        // The open event is sent from the DrawerLayout itself, not from the root
                        // view.
                        drawerLayout.sendAccessibilityEvent(32);
                    }
                }
            }
        }
        // Each side's callback keeps its own drawerState and compares it here against the merged
        // value of both helpers.
        if (i2 != this.drawerState) {
            this.drawerState = i2;
            ArrayList arrayList222 = this.listeners;
            if (arrayList222 != null) {
                for (int size2 = arrayList222.size() - 1; size2 >= 0; size2--) {
                    this.listeners.get(size2).getClass();
                    throw new ClassCastException();
                }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int i2, int dx, int dy) {
        int width = view.getWidth();
        // Offset is the visible fraction of the drawer. Left: (left + width) / width, so width 300
        // at left -300 gives 0 and at -150 gives 0.5. Right: (parentWidth - left) / width, so a
        // 300-wide drawer at left 780 in a 1080-wide layout gives 1.
        float f = (hasGravity(view, 3) ? (float) (i + width) : this.drawer.getWidth() - i) / width;
        // Stores the offset and notifies listeners only when it differs from the stored one.
        setDrawerViewOffset(view, f);
        // A fully hidden drawer becomes INVISIBLE (4); any visible part makes it VISIBLE (0).
        view.setVisibility(f == 0.0f ? 4 : 0);
        this.drawer.invalidate();
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        this.drawer.getClass();
        float f3 = ((DrawerLayoutParams) view.getLayoutParams()).onScreen;
        int width = view.getWidth();
        if (hasGravity(view, 3)) {
            // The left drawer opens on a rightward fling, or with zero velocity when more than
            // half is shown. Example: width 300, velocity 0 and offset 0.4 keep width at 300, so
            // it settles closed at -300.
            if (f > 0.0f || (f == 0.0f && f3 > 0.5f)) {
                width = 0;
            }
            // Negation leaves 0 (fully open) as 0 and turns a kept width into its closed position
            // just past the left edge.
            width = -width;
        } else {
            int drawerWidth = this.drawer.getWidth();
            // The right drawer opens at parentWidth - width on a leftward fling, or when more than
            // half is shown with zero velocity; otherwise it settles at parentWidth, just past the
            // right edge.
            width = f < 0.0f || (f == 0.0f && f3 > 0.5f) ? drawerWidth - width : drawerWidth;
        }
        // Keeps the current top, so settling is purely horizontal.
        this.dragHelper.settleCapturedViewAt(width, view.getTop());
        this.drawer.invalidate();
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int i, int dx) {
        DrawerLayout drawerLayout = this.drawer;
        if (hasGravity(view, 3)) {
            // The left drawer moves between -width (hidden) and 0 (fully open); with width 300, a
            // proposed 40 clamps to 0.
            return Math.max(-view.getWidth(), Math.min(i, 0));
        }
        int width = drawerLayout.getWidth();
        // The right drawer stays between parentWidth - width and parentWidth; with 1080 and 300, a
        // proposed 700 clamps to 780.
        return Math.max(width - view.getWidth(), Math.min(i, width));
    }

    @Override
    public final int clampViewPositionVertical(View view, int i, int dy) {
        // Returning the current top blocks all vertical movement.
        return view.getTop();
    }

    /**
     * Only a view where m() holds, on this callback's side, with lock mode 0 (unlocked) can be captured.
     */
    @Override
    public final boolean tryCaptureView(View view, int i) {
        DrawerLayout drawerLayout = this.drawer;
        drawerLayout.getClass();
        return (hasGravity(view, 3) || hasGravity(view, 5)) && hasGravity(view, this.gravity) && drawerLayout.getDrawerLockMode(view) == 0;
    }

    private boolean hasGravity(View view, int gravity) {
        // Relative gravity such as START is first resolved against the view's layout direction, so
        // a START drawer in right-to-left layout tests as right.
        int absolute = Gravity.getAbsoluteGravity(((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity, ViewCompat.getLayoutDirection(view));
        // All requested bits must be present; 3 and 5 share bit 0, so gravity 7 (FILL_HORIZONTAL)
        // matches both sides, while 1 (CENTER_HORIZONTAL) matches neither.
        return (absolute & gravity) == gravity;
    }

    private void updateChildrenImportantForAccessibility(View drawerView, boolean isDrawerOpen) {
        for (int i = 0; i < this.drawer.getChildCount(); i++) {
            View child = this.drawer.getChildAt(i);
            boolean isDrawer = hasGravity(child, 3) || hasGravity(child, 5);
            // A child stays accessible when drawers are closing and it is content, or when opening
            // and it is the opened drawer; every other child hides its descendants.
            if ((!isDrawerOpen && !isDrawer) || (isDrawerOpen && child == drawerView)) {
                ViewCompat.setImportantForAccessibility(child, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                ViewCompat.setImportantForAccessibility(child, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    private void updateChildAccessibilityAction(View child) {
        AccessibilityNodeInfoCompat.AccessibilityActionCompat dismiss = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS;
        // The dismiss action is removed first, so a closed or locked-open drawer ends up without
        // it.
        ViewCompat.removeAccessibilityAction(child, dismiss.getId());
        // Re-added only when bit 0 of openState marks the drawer open and it is not locked open;
        // performing it closes that drawer.
        if ((((DrawerLayoutParams) child.getLayoutParams()).openState & 1) == 1
                && this.drawer.getDrawerLockMode(child) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            ViewCompat.replaceAccessibilityAction(child, dismiss, null, (view, arguments) -> {
                this.drawer.closeDrawer(view);
                return true;
            });
        }
    }

    private void setDrawerViewOffset(View drawerView, float slideOffset) {
        DrawerLayoutParams lp = (DrawerLayoutParams) drawerView.getLayoutParams();
        // An equal offset returns early, so listeners are not called twice for the same position.
        if (slideOffset == lp.onScreen) {
            return;
        }
        lp.onScreen = slideOffset;
        if (this.listeners != null) {
            // Listeners are called from last added to first.
            for (int i = this.listeners.size() - 1; i >= 0; i--) {
                this.listeners.get(i).onDrawerSlide(drawerView, slideOffset);
            }
        }
    }

    private View findDrawer(int gravity) {
        // Returns the first child in child order whose absolute gravity holds the requested bits,
        // or null when none does.
        for (int i = 0; i < this.drawer.getChildCount(); i++) {
            View child = this.drawer.getChildAt(i);
            if (hasGravity(child, gravity)) {
                return child;
            }
        }
        return null;
    }
}
