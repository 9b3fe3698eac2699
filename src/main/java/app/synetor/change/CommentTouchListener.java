/*
 * Touch handler that shows a change's client comment in an info dialog when the finger lifts. It
 * returns true for every event, so the view does no further handling of that touch.
 */
package app.synetor.change;

import android.view.MotionEvent;
import android.view.View;

import com.norlanix.PortionTaskChange;

public final class CommentTouchListener implements View.OnTouchListener {
    public final PortionTaskChange change;
    public final SynetorChangeFragment2 fragment;

    public CommentTouchListener(SynetorChangeFragment2 fragment, PortionTaskChange rec) {
        this.fragment = fragment;
        this.change = rec;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            androidx.activity.result.c.showInfoDialog(change.commentClient, fragment.getContext());
        }
        return true;
    }
}
