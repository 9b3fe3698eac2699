/*
 * When the alert dialog is shown, takes its positive button, stores it on the InputContainerDialog
 * as positiveButton, makes it focusable in touch mode as well, and gives it an ActionClickListener
 * of kind 1 bound to both dialogs.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class DialogFocusOnShowListener implements DialogInterface.OnShowListener {
    public final InputContainerDialog screen;
    public final AlertDialog parentDialog;

    public DialogFocusOnShowListener(InputContainerDialog dialog, AlertDialog alertDialog) {
        screen = dialog;
        parentDialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons are only available once the dialog is shown, which is why this
        // wiring sits in onShow.
        Button accept = parentDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        screen.positiveButton = accept;
        accept.setFocusable(true);
        screen.positiveButton.setFocusableInTouchMode(true);
        // Setting a listener directly on the button replaces the dialog's own handler, so a
        // positive click no longer dismisses the dialog by itself.
        screen.positiveButton.setOnClickListener(new ActionClickListener(screen, 1, parentDialog));
    }
}
