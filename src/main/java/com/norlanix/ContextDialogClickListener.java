/*
 * Dialog button handler that always returns to the main activity through
 * AppUtils.exitToMainActivity, using the context captured when it was built. The action id picks a
 * branch, but every branch, including the default, ends in that same call, so neither the id nor
 * the pressed button changes the outcome.
 */
package com.norlanix;

import android.content.Context;
import android.content.DialogInterface;

import app.navigation.AppUtils;

public final class ContextDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Context context;

    public ContextDialogClickListener(Context context, int i) {
        this.actionId = i;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionId;
        Context context = this.context;
        switch (i2) {
            case 0:
                AppUtils.exitToMainActivity(context);
                return;
            case 1:
                AppUtils.exitToMainActivity(context);
                return;
            default:
                int i3 = NavigationLeftWMS.DEFAULT_FLAG;
                AppUtils.exitToMainActivity(context);
                return;
        }
    }
}
