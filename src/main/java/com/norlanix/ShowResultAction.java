package com.norlanix;

import android.content.Context;

import app.dialogs.ContextClickListener;
import app.gs1.ActionResult;

/**
 * Shows a result's message on the UI thread: kind 0 (flagged) in a message dialog whose button
 * runs the context's mode-1 action, kind 1 in an info dialog.
 */
public final class ShowResultAction implements Runnable {
    public final ActionResult actionResult;
    public final Context context;
    public final int kind;

    public ShowResultAction(ActionResult actionResult, Context context, int kind) {
        this.actionResult = actionResult;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            androidx.activity.result.c.showMessageDialog(this.actionResult.getMessage(), this.context, new ContextClickListener(this.context, 1));
        } else {
            androidx.activity.result.c.showInfoDialog(this.actionResult.getMessage(), this.context);
        }
    }
}
