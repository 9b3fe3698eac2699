/*
 * Holds swipe-detection state: the callback, the device's scaled touch slop in pixels, and whether
 * a gesture is being tracked from its start point.
 */
package app.touch;

import android.content.Context;
import android.view.ViewConfiguration;

import app.gesture.SwipeCallback;

public final class SwipeTracker {
    public final SwipeCallback callback;
    public final int touchSlop;
    public boolean tracking;
    public float startX;
    public float startY;

    public SwipeTracker(Context context, SwipeCallback callback) {
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
    }
}
