/*
 * Single callback that receives the MotionEvent of each tap.
 */
package tap;

import android.view.MotionEvent;

/**
 * Told of a tap gesture.
 */
public interface TapListener {
    void onTap(MotionEvent event);
}
