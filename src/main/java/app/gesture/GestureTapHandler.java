/*
 * Forwards confirmed single taps and double taps from a GestureDetector to two TapListener
 * callbacks, skipping whichever listener is null.
 */
package app.gesture;

import tap.TapListener;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureTapHandler extends GestureDetector.SimpleOnGestureListener {
    public final TapListener singleTapListener;
    public final TapListener doubleTapListener;

    public GestureTapHandler(final TapListener singleTapListener, final TapListener doubleTapListener) {
        this.singleTapListener = singleTapListener;
        this.doubleTapListener = doubleTapListener;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        final var hasHandler = doubleTapListener != null;

        if (hasHandler) {
            doubleTapListener.onTap(e);
        }

        // Returning false means this callback never marks the event as handled in the detector's
        // onTouchEvent result; the single-tap path does the same.
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        final var hasHandler = singleTapListener != null;

        if (hasHandler) {
            singleTapListener.onTap(e);
        }

        return false;
    }
}
