/*
 * Wraps an input method connection so that deletions requested by the keyboard can remove a whole
 * emoji span through EmojiCompat. The constructor also writes EmojiCompat metadata into the
 * editor's EditorInfo extras, so the keyboard sees which emoji the editor can render. Both delete
 * methods read the current Editable from editText on each call, not a copy taken at construction.
 */
package app.emoji;

import app.compat.ActivityHost;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.nio.ByteBuffer;


import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * Deletions first go to EmojiCompat.handleDeleteSurroundingText. The wrapped connection handles
 * them only when that returns false.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // Passing false makes the wrapper immutable, so the wrapped connection cannot be swapped
        // later with setTarget.
        super(inputConnection, false);
        ActivityHost activityHost = new ActivityHost(18);
        this.editText = editText;
        this.deleter = activityHost;
        // Extras are written only when EmojiCompat is configured, getLoadState() returns 1 and
        // editorInfo is non-null. Otherwise editorInfo is left untouched.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() == 1 && editorInfo != null) {
                if (editorInfo.extras == null) {
                    // Gives updateEditorInfo and the putBoolean below a Bundle to write into when
                    // the editor supplied none.
                    editorInfo.extras = new Bundle();
                }
                emojiCompat.updateEditorInfo(editorInfo);
                Bundle bundle2 = editorInfo.extras;
                // Written after updateEditorInfo, so this false value wins over any value that
                // call stored under the same key.
                bundle2.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }
    public final EditText editText;
    public final ActivityHost deleter;

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        // The final false tells EmojiCompat that i and i2 count UTF-16 chars.
        if (EmojiCompat.handleDeleteSurroundingText(this, editableText, i, i2, false)) {
            return true;
        }
        return super.deleteSurroundingText(i, i2);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        // The final true tells EmojiCompat that i and i2 count code points, matching this method's
        // contract.
        if (EmojiCompat.handleDeleteSurroundingText(this, editableText, i, i2, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
