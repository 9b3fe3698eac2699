/*
 * Passes the item clicked in a single-choice dialog to that dialog's listener.
 */
package app.common;

import android.content.DialogInterface;

import app.gs1.SingleChoiceDialog;

/**
 * Kind 17: the item chosen in a single-choice dialog goes to the dialog's listener, and the dialog
 * closes.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SingleChoiceDialog dialog;

    public ChoiceClickListener(int kind, SingleChoiceDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed before the listener runs, so it closes even when no listener is
        // set or the listener throws.
        dialogInterface.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.accept2(this.dialog.items.get(which));
        }
    }
}
