/*
 * Wraps an InputConnection so rich content a keyboard commits is offered first to a listener; the
 * call reaches the wrapped connection only when the listener declines it.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener delegate;
    public ContentCommitConnection(InputConnection connection, InputConnectionCompat.OnCommitContentListener delegate) { super(connection, false); this.delegate = delegate; }

    @Override
    public final boolean commitContent(InputContentInfo contentInfo, int flags, Bundle opts) {
        // InputContentInfo exists only from API 25, so older devices and null input give the
        // listener a null wrapper rather than failing.
        InputContentInfoCompat wrapper = (contentInfo != null && Build.VERSION.SDK_INT >= 25) ? InputContentInfoCompat.wrap(contentInfo) : null;
        if (delegate.onCommitContent(wrapper, flags, opts)) return true;
        return super.commitContent(contentInfo, flags, opts);
    }
}
