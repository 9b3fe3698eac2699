package app.emoji;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Forwards to the helper only while EmojiCompat is configured; otherwise each call passes input
 * through unchanged.
 */
public final class EmojiTextViewDelegate extends android.support.v4.media.session.a_2 {
    public final EmojiTextViewHelper helper;

    public EmojiTextViewDelegate(TextView textView) {
        super(0);
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override
    public final boolean M() {
        return this.helper.enabled;
    }

    @Override
    public final void e0(boolean z) {
        if (EmojiCompat.isConfigured()) {
            this.helper.e0(z);
        }
    }

    @Override
    public final void f0(boolean z) {
        EmojiTextViewHelper emojiTextViewHelper;
        boolean z2 = EmojiCompat.isConfigured();
        emojiTextViewHelper = this.helper;
        if (z2) {
            emojiTextViewHelper.f0(z);
        } else {
            // Without a configured EmojiCompat the flag is still recorded for later calls, but the view is
            // not touched.
            emojiTextViewHelper.enabled = z;
        }
    }

    @Override
    public final TransformationMethod l0(TransformationMethod transformationMethod) {
        if (EmojiCompat.isConfigured()) {
            return this.helper.l0(transformationMethod);
        }
        return transformationMethod;
    }

    @Override
    public final InputFilter[] z(InputFilter[] inputFilterArr) {
        if (EmojiCompat.isConfigured()) {
            return this.helper.z(inputFilterArr);
        }
        return inputFilterArr;
    }
}
