package app.emoji;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Once EmojiCompat has loaded, processes the emoji already typed into the field.
 */
public final class EmojiSpanWatcher extends EmojiCompat.InitCallback {
    public final WeakReference<EditText> editText;

    public EmojiSpanWatcher(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
        EmojiTextWatcher.refreshSpans(this.editText.get(), 1);
    }
}
