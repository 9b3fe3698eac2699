/*
 * Runnable that, when run, shows the message of a stored ActionResult through a dialog helper in
 * c, and the kind fixed at construction chooses the dialog. The result and context are held from
 * construction until run is called, so the object can be created now and executed later. Beyond
 * calling getMessage, run does no work of its own.
 */
package com.norlanix;

import android.content.Context;

import app.gs1.ActionResult;

// Показ сообщения результата в диалоге
public final class DelayedActionRunner implements Runnable {
    /**
     * Kinds 0, 2 and 4 pass the message to c.showMessageDialog with a ContextDialogClickListener of kind 0, 1 or
     * 2. Kinds 1 and 3 and any other value pass only the message and context to c.showInfoDialog.
     */
    public final int kind;
    public final ActionResult result;
    public final Context context;

    /**
     * The int argument i becomes kind. The result must be non-null by the time run is called,
     * because run calls result.getMessage() on it and passes the context on.
     */
    public DelayedActionRunner(ActionResult result, Context context, int i) {
        this.kind = i;
        this.result = result;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        ActionResult result = this.result;
        // Example: kind 2 calls showMessageDialog with a ContextDialogClickListener built from the
        // same context and 1. Kind 7 matches no case, falls to default and calls showInfoDialog.
        switch (this.kind) {
            case 0:
                androidx.activity.result.c.showMessageDialog(result.getMessage(), context, new ContextDialogClickListener(context, 0));
                return;
            case 1:
                androidx.activity.result.c.showInfoDialog(result.getMessage(), context);
                return;
            case 2:
                androidx.activity.result.c.showMessageDialog(result.getMessage(), context, new ContextDialogClickListener(context, 1));
                return;
            case 3:
                androidx.activity.result.c.showInfoDialog(result.getMessage(), context);
                return;
            case 4:
                int i = NavigationLeftWMS.DEFAULT_FLAG;
                androidx.activity.result.c.showMessageDialog(result.getMessage(), context, new ContextDialogClickListener(context, 2));
                return;
            default:
                int i2 = NavigationLeftWMS.DEFAULT_FLAG;
                androidx.activity.result.c.showInfoDialog(result.getMessage(), context);
                return;
        }
    }
}
