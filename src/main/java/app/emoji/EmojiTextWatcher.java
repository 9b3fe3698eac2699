/*
 * Watches an EditText and runs EmojiCompat over each freshly inserted range, so typed emoji get
 * their spans right away. While EmojiCompat is not yet loaded, it registers an EmojiSpanWatcher as
 * an init callback. The static refreshSpans reprocesses the whole text of an attached field and
 * then restores the selection that existed before.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    /**
     * Starts true. onTextChanged does nothing while it is false.
     */
    public boolean enabled;
    /**
     * Created lazily on first need and reused, so every registration passes the same callback
     * object.
     */
    public EmojiSpanWatcher spanWatcher;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void refreshSpans(EditText editText, int fieldId) {
        // Works only for fieldId 1 and a non-null EditText that is attached to a window. Otherwise
        // it returns without touching the text.
        if (fieldId != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        // Selection is captured before processing so it can be put back afterwards. Each end is -1
        // when the text has no selection.
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompat emojiCompat = EmojiCompat.get();
        emojiCompat.process(editableText, 0, editableText == null ? 0 : editableText.length());
        // Both ends valid restores the range. Only one valid end places a cursor there. Two -1
        // values leave the selection alone.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editText;
        // Skips the layout editor, a disabled watcher, an unconfigured EmojiCompat, non-Spannable text,
        // and changes that remove more than they insert (i2 > i3).
        if (!editText.isInEditMode() && this.enabled && EmojiCompat.isConfigured() && i2 <= i3 && (charSequence instanceof Spannable)) {
            int iB = EmojiCompat.get().getLoadState();
            // getLoadState() values 0 and 3 fall through to register the span watcher. Values other than 0, 1
            // and 3 return.
            if (iB != 0) {
                if (iB == 1) {
                    // Load state 1 is EmojiCompat's succeeded state. Only the inserted text is
                    // processed: inserting 2 chars at offset 5 processes 5 to 7.
                    EmojiCompat.get().process((Spannable) charSequence, i, i3 + i);
                    return;
                } else if (iB != 3) {
                    return;
                }
            }
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (this.spanWatcher == null) {
                this.spanWatcher = new EmojiSpanWatcher(editText);
            }
            // Registers on every qualifying change while loading is pending or not started, always
            // with the same watcher instance.
            emojiCompat.registerInitCallback(this.spanWatcher);
        }
    }
}
