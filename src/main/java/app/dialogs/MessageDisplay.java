/*
 * MessageSink whose show2 first raises the app_update_failed string resource and then displays the
 * given text. Kind 0 requires the context to be a BaseActivity and uses that activity's toast and
 * error methods. Any other kind passes the context to static helpers instead.
 */
package app.dialogs;

import app.ui2.BaseActivity;

import android.content.Context;

import com.norlanix.R;

public final class MessageDisplay implements MessageSink {
    public final int kind;
    public final Context context;

    public MessageDisplay(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void show2(String from) {
        Object[] empty = new Object[0];
        switch (kind) {
            default:
                androidx.activity.result.c.showToastFromRes(
                        R.string.app_update_failed,
                        context,
                        empty);
                androidx.activity.result.c.showInfoDialog(from, context);
                break;
            case 0:
                ((BaseActivity) context).showFormattedToast(R.string.app_update_failed);
                ((BaseActivity) context).showErrorMessage(from);
                break;
        }
    }
}
