/*
 * Base class for end-icon behaviours of an InputLayoutHost. The constructor registers the delegate
 * on the host and caches the host's end icon view. Subclasses override only the hooks they need,
 * and getters that return null or 0 mean none.
 */
package app.net;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Behaviour of one kind of end icon: what it shows, and how it reacts to clicks, focus and the
 * text of the field. The defaults do nothing; each kind overrides what it needs.
 */
public abstract class EndIconDelegate {
    public final InputLayoutHost inputLayout;
    public final InputLayoutHost endLayout;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(InputLayoutHost inputLayout) {
        this.inputLayout = inputLayout;
        // endLayout and inputLayout always refer to the same host.
        this.endLayout = inputLayout;
        this.endIconView = inputLayout.endIconView;
        // Because registration happens in the constructor, the newest delegate built for a host
        // replaces the previous one.
        inputLayout.iconDelegate = this;
    }

    public abstract void setUp();

    public View.OnClickListener getClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return null;
    }

    public View.OnFocusChangeListener getEndIconFocusListener() {
        return null;
    }

    public int getIconDrawableRes() {
        return 0;
    }

    public int getIconContentDescriptionRes() {
        return 0;
    }

    public void setEditText(EditText editText) {
    }

    public void onEditTextChanged() {
    }

    public void onEndIconStateChanged(boolean checked) {
    }

    public void postEditTextUpdate() {
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    }

    /** Redraws the end icon after its state has changed. */
    public final void notifyEndIconChanged() {
        // refreshDrawableState makes the button re-evaluate its state, such as checked, so the
        // icon's picture follows it.
        endIconView.refreshDrawableState();
    }
}
