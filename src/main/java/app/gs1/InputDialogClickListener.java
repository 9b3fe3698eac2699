/*
 * Handles a dialog button press by dismissing the dialog first. Then, depending on submitText, it
 * hands either the edit text's current string to callback.b0 or the dialog itself to callback.a0.
 * Which button was pressed is ignored.
 */
package app.gs1;

import android.content.DialogInterface;
import android.widget.EditText;

import android.support.v4.media.session.a_2;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean submitText;
    public final EditText input;
    public final a_2 callback;

    public InputDialogClickListener(boolean submitText, EditText input, a_2 callback) {
        this.submitText = submitText;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        if (submitText) callback.b0(input.getText().toString());
        else callback.a0(dialog);
    }
}
