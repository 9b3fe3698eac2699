/*
 * Describes a TextInputLayout to accessibility services by merging the edit text's content, hint,
 * placeholder, error, counter overflow and helper text into one node. The node gets its text and
 * hint first, and then its max length, error and labels. The end icon delegate reached through
 * endLayout is called last, so its changes to the node or event take precedence. endLayout must be
 * assigned before any accessibility callback arrives.
 */
package app.net;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout textInputLayout;
    /** End icon row of the field, whose icon delegate has the last word. */
    public InputLayoutHost endLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        CharSequence charSequence;
        String hintText;
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.unwrap();
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            charSequence = editText.getText();
        } else {
            charSequence = null;
        }
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        // Only when the counter is enabled and the text exceeds the maximum does the counter's
        // description serve as error text. For example, with a max of 10 and 12 characters typed,
        // the counter view's description is used.
        CharSequence counterOverflowDescription = textInputLayout.isCounterEnabled() && charSequence != null && charSequence.length() > counterMaxLength ? textInputLayout.findViewById(com.google.android.material.R.id.textinput_counter).getContentDescription() : null;
        boolean isEmpty = TextUtils.isEmpty(charSequence);
        boolean isEmpty2 = TextUtils.isEmpty(hint);
        // True when the text is empty and the layout is not both enabled and either focused or
        // showing an error; in that case the placeholder is not appended to the hint.
        boolean z = isEmpty && !(textInputLayout.isEnabled() && (editText != null && editText.hasFocus() || !TextUtils.isEmpty(error)));
        boolean isEmpty3 = TextUtils.isEmpty(error);
        boolean showError = !isEmpty3 || !TextUtils.isEmpty(counterOverflowDescription);
        if (!isEmpty2) {
            hintText = hint.toString();
        } else {
            hintText = "";
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) textInputLayout.getPrefixTextView();
        // When the prefix is visible it labels the node and is read before it; otherwise the start
        // icon is read before it.
        if (appCompatTextView.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(appCompatTextView);
            accessibilityNodeInfo.setTraversalAfter(appCompatTextView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(textInputLayout.findViewById(com.google.android.material.R.id.text_input_start_icon));
        }
        // Precedence is typed text, then the hint, then the placeholder. Empty text in an enabled,
        // focused field with hint "Qty" and placeholder "0" gives "Qty, 0".
        if (!isEmpty) {
            accessibilityNodeInfoCompat.setText(charSequence);
        } else if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfoCompat.setText(hintText);
            if (!z && placeholderText != null) {
                accessibilityNodeInfoCompat.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            accessibilityNodeInfoCompat.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 26 and up have a separate hint field. Older versions fold the hint into the text
            // instead, so "12" with hint "Qty" becomes "12, Qty".
            if (sdkInt >= 26) {
                accessibilityNodeInfoCompat.setHintText(hintText);
            } else {
                accessibilityNodeInfoCompat.setText(!isEmpty ? charSequence + ", " + hintText : hintText);
            }
            if (sdkInt >= 26) {
                accessibilityNodeInfo.setShowingHintText(isEmpty);
            } else {
                accessibilityNodeInfoCompat.setShowingHintText(isEmpty);
            }
        }
        // A max length is reported only when the length equals the counter maximum exactly. For
        // example, with max 10, a length of 10 reports 10, while a length of 9 or null text
        // reports -1.
        accessibilityNodeInfo.setMaxTextLength(charSequence == null || charSequence.length() != counterMaxLength ? -1 : counterMaxLength);
        if (showError) {
            // A real error takes priority over the counter overflow description.
            accessibilityNodeInfo.setError(isEmpty3 ? counterOverflowDescription : error);
        }
        AppCompatTextView appCompatTextView2 = textInputLayout.findViewById(com.google.android.material.R.id.textinput_helper_text);
        if (appCompatTextView2 != null) {
            accessibilityNodeInfo.setLabelFor(appCompatTextView2);
        }
        // Dereferenced without a check, so endLayout must already be set.
        this.endLayout.iconDelegate.onInitializeAccessibilityNodeInfo(accessibilityNodeInfoCompat);
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        this.endLayout.iconDelegate.onPopulateAccessibilityEvent(accessibilityEvent);
    }
}
