/*
 * Closes the dialog a button belongs to, chosen by mode. Modes 0, 1 and 10 cancel it, which also
 * triggers any cancel listener; modes 4 through 9 leave it alone; modes 2 and 3 and every unlisted
 * mode dismiss it without that cancel callback.
 */
package app.tasks2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int code) {
        switch (mode) {
            case 0:
                dialog.cancel();
                break;

            case 1:
                dialog.cancel();
                break;

            case 2:
                dialog.dismiss();
                break;

            case 3:
                dialog.dismiss();
                break;

            // These buttons need no extra handling
            case 4:
                break;

            case 5:
                break;

            case 6:
                break;

            case 7:
                break;

            case 8:
                break;

            case 9:
                break;

            case 10:
                dialog.cancel();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }

    private void ignoreClick(DialogInterface dialog, int code) {
    }
}
