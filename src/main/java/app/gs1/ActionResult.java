/*
 * Carries the outcome of an action as an optional value, an optional message and a flag. The
 * static factories build value, plain-message and flagged-message results. The two handle methods
 * send a value to a listener first. Otherwise a flagged message, shown once while a user name is
 * set, clears AppState.userName, and a plain message goes to a listener or an info dialog.
 */
package app.gs1;

import android.content.Context;
import android.text.TextUtils;

import com.norlanix.AppState;

import java.util.Optional;

import app.dialogs.ContextClickListener;

public final class ActionResult {

    /**
     * Its presence alone decides isSuccessful and the first branch of both handle methods.
     */
    public final Optional value;
    public final Optional message;
    /**
     * Built with Optional.of, so it is always present and isFlagged reduces to the boolean itself.
     */
    public final Optional flag;

    public ActionResult(Object obj, String str, boolean z) {
        // A null value becomes empty, so ofValue(null) gives an unsuccessful, unflagged result
        // with an empty message.
        Optional optionalOfNullable = Optional.ofNullable((Object) obj);
        Optional optionalOfNullable2 = Optional.ofNullable((Object) str);
        Optional optionalOf = Optional.of(Boolean.valueOf(z));
        this.value = optionalOfNullable;
        this.message = optionalOfNullable2;
        this.flag = optionalOf;
    }

    public static ActionResult ofMessage(String str) {
        return new ActionResult(null, str, false);
    }

    public static ActionResult ofValue(Object obj) {
        return new ActionResult(obj, null, false);
    }

    public static ActionResult ofFlagged(String str) {
        return new ActionResult(null, str, true);
    }

    public final String getMessage() {
        // Returns "" when no message was given, as with any ofValue result.
        return (String) this.message.orElse("");
    }

    public final Object getValue() {
        return this.value.orElse(null);
    }

    public final boolean isSuccessful() {
        return this.value.isPresent();
    }

    public final boolean isFlagged() {
        return this.flag.isPresent() && ((Boolean) this.flag.get()).booleanValue();
    }

    /**
     * A value takes precedence over message and flag. A flagged result clears userName and calls
     * c.showMessageDialog only when a user name is set. If none is set, it returns silently.
     */
    public final void handleResult(ObjectListener objectListener, TextListener textListener, Context context) {
        if (this.value.isPresent()) {
            objectListener.accept(getValue());
            return;
        }
        if (!isFlagged()) {
            textListener.onText(getMessage());
            return;
        }
        AppState appState = AppState.getInstance();
        if (TextUtils.isEmpty(appState.userName)) {
            return;
        }
        // Cleared before the dialog opens, so a second flagged result returns silently until a
        // user name is set again.
        appState.userName = null;
        androidx.activity.result.c.showMessageDialog(getMessage(), context, new ContextClickListener(context, 1));
    }

    /**
     * Same precedence as handleResult, but an unflagged message goes to c.showInfoDialog with the context
     * instead of a listener.
     */
    public final void handleResultWithFallback(ObjectListener objectListener, Context context) {
        if (this.value.isPresent()) {
            objectListener.accept(getValue());
            return;
        }
        if (isFlagged()) {
            AppState appState = AppState.getInstance();
            if (TextUtils.isEmpty(appState.userName)) {
                return;
            }
            appState.userName = null;
            androidx.activity.result.c.showMessageDialog(getMessage(), context, new ContextClickListener(context, 1));
            return;
        }
        getMessage();
        // Example: ofValue(null) reaches this line and shows an info dialog with "".
        androidx.activity.result.c.showInfoDialog(getMessage(), context);
    }
}
