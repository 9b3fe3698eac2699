/*
 * Turns gaining focus into a click, so moving focus onto a view runs that view's click handler.
 */
package app.ui;

import android.view.View;

public final class FocusClickListener implements View.OnFocusChangeListener {
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            view.performClick();
        }
    }
}
