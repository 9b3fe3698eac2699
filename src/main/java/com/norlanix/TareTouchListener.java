/*
 * Calls TareActivity.submitMovement once per press, on ACTION_DOWN (0). It returns true for every
 * event, so the view consumes all touches and its own click handling never runs.
 */
package com.norlanix;

import android.view.MotionEvent;
import android.view.View;

public final class TareTouchListener implements View.OnTouchListener {
    public final TareActivity activity;

    public TareTouchListener(TareActivity tareActivity) {
        this.activity = tareActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = TareActivity.DEFAULT_MODE;
        // Move, up and cancel events are consumed without any action.
        if (motionEvent.getAction() != 0) {
            return true;
        }
        this.activity.submitMovement();
        return true;
    }
}
