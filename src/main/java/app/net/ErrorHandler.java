package app.net;

import app.dialogs.MessageSink;

/**
 * Listener of a screen part; kind says what it does with target, the fragment, activity or
 * controller it reports to.
 */
public final class ErrorHandler implements MessageSink {
    public final int kind;
    public final Object target;

    public ErrorHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void show2(String message) {
        androidx.activity.result.c.showInfoDialog(message, (android.content.Context) null);
    }
}
