package app.dialogs;

import android.content.DialogInterface;

import app.adapters.Refreshable;

/**
 * Kind 2: the button tells the screen behind the dialog to refresh.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Refreshable target;

    public DialogActionListener(int kind, Refreshable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.target.refresh();
    }
}
