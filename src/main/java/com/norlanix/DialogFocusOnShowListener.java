package com.norlanix;

import android.content.DialogInterface;
import android.widget.Button;

import e.i_2;

public final class DialogFocusOnShowListener implements DialogInterface.OnShowListener {
    public final InputContainerDialog screen;
    public final i_2 parentDialog;

    public DialogFocusOnShowListener(InputContainerDialog dialog, i_2 alertDialog) {
        screen = dialog;
        parentDialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The positive button can only be fetched once the dialog is shown. Setting a click
        // listener here replaces the dialog's default handler, so a tap no longer dismisses it on
        // its own.
        Button accept = parentDialog.h(DialogInterface.BUTTON_POSITIVE);
        screen.positiveButton = accept;
        accept.setFocusable(true);
        screen.positiveButton.setFocusableInTouchMode(true);
        screen.positiveButton.setOnClickListener(new ActionClickListener(screen, 1, parentDialog));
    }
}
