/*
 * Dialog click listener that calls AppUtils.exitToMainActivity with the stored context in every
 * mode. It does not use the clicked dialog or the button index.
 */
package app.dialogs;

import app.navigation.AppUtils;

import android.content.Context;
import android.content.DialogInterface;

public final class ContextClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;

    /**
     * The context must stay valid until the click, because it is kept and used only then.
     */
    public ContextClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        switch (mode) {
            case 1:
                AppUtils.exitToMainActivity(this.context);
                return;
            case 0:
                AppUtils.exitToMainActivity(this.context);
                return;
            default:
                AppUtils.exitToMainActivity(this.context);
        }
    }
}
