/*
 * Click listener with an empty handler; clicks reach it and are ignored.
 */
package app.packaging;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) { }
}
