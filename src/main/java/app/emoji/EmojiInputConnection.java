package app.emoji;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.nio.ByteBuffer;

import app.flatbuffer.FlatTable;
import app.host.ActivityHost;
import app.metadata.EmojiMetadataTable;

/**
 * Deletions first go to ActivityHost.handleDeleteSurroundingText. The wrapped connection handles
 * them only when that returns false.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        ActivityHost activityHost = new ActivityHost(18);
        this.editText = editText;
        this.deleter = activityHost;
        // Extras are written only when EmojiCompat.j is set, b() returns 1 and editorInfo is
        // non-null. Otherwise editorInfo is left untouched.
        if (EmojiCompat.j != null) {
            EmojiCompat emojiCompat = EmojiCompat.a();
            if (emojiCompat.b() == 1 && editorInfo != null) {
                // Creates the extras bundle when it is missing, so the put calls below have a
                // target.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                androidx.emoji2.text.f helper = emojiCompat.e;
                Bundle bundle = editorInfo.extras;
                // Metadata version is read from the loaded emoji metadata table
                FlatTable table = (EmojiMetadataTable) helper.c.a;
                // A zero offset means the field is absent, and the version is reported as 0.
                // Otherwise the int is read at offset + position.
                int offset = table.offset(4);
                bundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion", offset != 0 ? ((ByteBuffer) table.buffer).getInt(offset + table.position) : 0);
                Bundle bundle2 = editorInfo.extras;
                bundle2.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }
    public final EditText editText;
    public final ActivityHost deleter;

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        // false selects character counts; the code-point variant below passes true.
        if (ActivityHost.handleDeleteSurroundingText(this, editableText, i, i2, false)) {
            return true;
        }
        return super.deleteSurroundingText(i, i2);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        if (ActivityHost.handleDeleteSurroundingText(this, editableText, i, i2, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
