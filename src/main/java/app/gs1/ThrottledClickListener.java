/*
 * Forwards a click only when more than 4000 ms have passed since the previous click. lastClickTime
 * starts at 0, so the first click always passes.
 */
package app.gs1;

import android.view.View;

public final class ThrottledClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public long lastClickTime;

    public ThrottledClickListener(View.OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long j = jCurrentTimeMillis - this.lastClickTime;
        // Updated even for swallowed clicks, so taps every 3 seconds keep being dropped after the
        // first one.
        this.lastClickTime = jCurrentTimeMillis;
        if (j > 4000) {
            this.delegate.onClick(view);
        }
    }
}
