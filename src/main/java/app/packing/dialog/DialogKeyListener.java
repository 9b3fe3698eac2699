/*
 * Key listener set on the ratio fields of PackingDialogFragment. Each key event goes to the
 * fragment's presenter, and the boolean from handleKey is returned, telling Android whether the
 * event was consumed. The type picked per field does not change what is done.
 */
package app.packing.dialog;

import android.view.KeyEvent;
import android.view.View;

public final class DialogKeyListener implements View.OnKeyListener {

    public final int type;
    public final PackingDialogFragment fragment;

    public DialogKeyListener(PackingDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (type) {
            case 0:
                // Reads fragment.presenter when the key arrives, so it uses the presenter created
                // by the latest onCreateDialog.
                return fragment.presenter.handleKey(event);
            case 1:
                return fragment.presenter.handleKey(event);
            case 2:
                return fragment.presenter.handleKey(event);
            default:
                return fragment.presenter.handleKey(event);
        }
    }
}
