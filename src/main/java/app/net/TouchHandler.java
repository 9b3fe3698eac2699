/*
 * Touch listener that, when the finger lifts, passes the touched view's text and its context to
 * c.showInfoDialog.
 */
package app.net;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.synetor.OperationMovingSynetorFragment;

/**
 * Kind 1: touching the table comment shows its whole text in a dialog; the field itself takes no
 * input.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final OperationMovingSynetorFragment fragment;

    public TouchHandler(int kind, OperationMovingSynetorFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The view must be a TextView, or the cast throws.
            androidx.activity.result.c.showInfoDialog(((TextView) view).getText(), view.getContext());
        }
        // Returning true for every event consumes it, so touch never reaches the field to focus it
        // or move a cursor.
        return true;
    }
}
