/*
 * Keeps a TextView's transformation method and input filters in step with the enabled flag. When
 * enabled, the current transformation method is wrapped in EmojiTransformationMethod and this
 * helper's single EmojiInputFilter is appended. When disabled, the wrapper is unwrapped and any
 * EmojiInputFilter is removed. f0 changes the flag and reapplies both, while e0 reapplies only the
 * transformation method. Both l0 and z return new values and leave applying them to the caller.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends android.support.v4.media.session.a_2 {

    public final TextView textView;
    /**
     * Created once per helper. z compares by identity against this instance, so repeated enabling
     * appends it only once.
     */
    public final EmojiInputFilter filter;
    /**
     * Starts true. The constructor sets it, and only f0 changes it.
     */
    public boolean enabled;

    public EmojiTextViewHelper(TextView textView) {
        super(0);
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView);
    }

    @Override
    public final boolean M() {
        return this.enabled;
    }

    @Override
    public final void e0(boolean z) {
        // A false argument does nothing, so disabling has to go through f0.
        if (z) {
            TextView textView = this.textView;
            textView.setTransformationMethod(l0(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void f0(boolean z) {
        this.enabled = z;
        TextView textView = this.textView;
        // Transformation method is reapplied before filters. Both are read back from the view, so
        // repeated calls do not wrap or append twice.
        textView.setTransformationMethod(l0(textView.getTransformationMethod()));
        textView.setFilters(z(textView.getFilters()));
    }

    @Override
    public final TransformationMethod l0(TransformationMethod transformationMethod) {
        if (this.enabled) {
            // Password transformations are left unwrapped, and an existing emoji wrapper is not
            // wrapped a second time.
            if ((transformationMethod instanceof EmojiTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod)) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }
        if (transformationMethod instanceof EmojiTransformationMethod) {
            return ((EmojiTransformationMethod) transformationMethod).wrapped;
        }
        return transformationMethod;
    }

    @Override
    public final InputFilter[] z(InputFilter[] inputFilterArr) {
        if (!this.enabled) {
            // Collects the index of every EmojiInputFilter, not only this helper's own, keyed by
            // position in the array.
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                // Nothing to remove, so the caller gets the same array instance back.
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            // Example: filters [A, E, B] with E at index 1 give a sparse set {1}, a new length of
            // 2 and a result of [A, B].
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        int length2 = inputFilterArr.length;
        for (int i4 = 0; i4 < length2; i4++) {
            // Identity check, so a different EmojiInputFilter instance already present does not
            // stop this one from being appended.
            if (inputFilterArr[i4] == this.filter) {
                return inputFilterArr;
            }
        }
        // Example: [A] becomes [A, filter], with the helper's filter always placed last.
        InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
        inputFilterArr3[length2] = this.filter;
        return inputFilterArr3;
    }
}
