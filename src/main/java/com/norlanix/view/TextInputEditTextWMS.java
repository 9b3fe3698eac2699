/*
 * A TextInputEditText that tells scanner input from hand typing by the time between key presses,
 * hands finished input to onEnterListener, and manages its TextInputLayout's error text and end
 * icon. dispatchKeyEvent updates manualEntry and lastKeyTime on every key. Enter is swallowed on
 * key down and acted on at key up or through the editor action, and both paths go through onEnter,
 * which first lets handleBarcodeInput reject hand-typed text. setTextQuietly raises
 * ignoreTextChanges around setText so the layout's error survives text set from code. On attach
 * the field registers a camera-scanner launcher with its activity and sets up the end icon once;
 * on detach the launcher is unregistered.
 */
package com.norlanix.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewParent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.net.TextWatcherAdapter;
import app.ui2.ClearOrScanClickListener;
import app.ui2.ResultListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.OperationPresenter;

/**
 * Input field for barcodes and quantities. Keyboard-wedge scanners type the code quickly and end it
 * with Enter; Enter (or the keyboard's action key) passes the text to onEnterListener. With manual
 * entry denied, the soft keyboard stays hidden and text typed slowly by hand is rejected. The end
 * icon of the enclosing TextInputLayout opens the camera scanner when BARCODE_SCANNER_SHOW_ICON is
 * set, and clears the field otherwise.
 */
public class TextInputEditTextWMS extends TextInputEditText {
    public static final int DEFAULT_MODE = 0;
    /** Keys of a scanner follow each other faster than this; slower keys are typed by hand. */
    public static final long SCAN_KEY_INTERVAL_MS = 100;
    /**
     * Static counter shared by all fields, so every registration gets its own key in the
     * activity's result registry.
     */
    public static int launcherCount;

    public boolean wasChanged;
    public boolean ignoreTextChanges;
    public boolean denyManualEntry;
    /**
     * Becomes true once a key arrives more than SCAN_KEY_INTERVAL_MS after the previous one while
     * text is already there; it is reset only when a key starts fresh text.
     */
    public boolean manualEntry;
    /**
     * Event time of the last printing key, in the SystemClock uptime base that KeyEvent uses;
     * Enter sets it to 0.
     */
    public long lastKeyTime;
    public boolean endIconSet;
    public ResultListener onEnterListener;
    public ActivityResultLauncher<Intent> scannerLauncher;

    public TextInputEditTextWMS(Context context) {
        super(context);
        addTextChangedListener(new TextWatcherAdapter(2, this));
    }

    public TextInputEditTextWMS(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcherAdapter(2, this));
    }

    public TextInputEditTextWMS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcherAdapter(2, this));
    }

    public void setOnEnterListener(ResultListener listener) {
        this.onEnterListener = listener;
    }

    public void setWasChanged(boolean changed) {
        this.wasChanged = changed;
    }

    public void setDenyManualEntry(boolean deny) {
        this.denyManualEntry = deny;
        // Only the soft keyboard is held back on focus; hardware keys, which scanners send, still
        // reach the field.
        setShowSoftInputOnFocus(!deny);
    }

    public String getString() {
        Editable text = getText();
        // Trimmed, so a field holding only spaces reads as empty and isBlank returns true.
        return text == null ? "" : text.toString().trim();
    }

    public boolean isBlank() {
        return TextUtils.isEmpty(getString());
    }

    public double getDouble() {
        return androidx.activity.result.c.parseDoubleOrZero(getString());
    }

    public boolean isZeroOrEmpty() {
        return getDouble() == 0.0d;
    }

    /** A scanner is still typing into the field: its last key came just now and no Enter yet. */
    public boolean hasPendingInput() {
        // Example: last key at 5000 ms uptime and now 5060 gives 60 < 100, so input is pending;
        // after Enter lastKeyTime is 0, the difference is the whole uptime, and the result is
        // false.
        return SystemClock.uptimeMillis() - lastKeyTime < SCAN_KEY_INTERVAL_MS;
    }

    /** Empties the field without counting it as a change. */
    public void clear() {
        setTextQuietly("");
        // Reset after the text is set, so nothing that runs during setText can leave it true.
        wasChanged = false;
    }

    /** Sets the text again, so that its watchers recompute what they show from it. */
    public void refresh() {
        Editable text = getText();
        // Passes the same text back through setTextQuietly, so the layout's error is kept and the
        // cursor moves to the end.
        setTextQuietly(text == null ? "" : text.toString());
    }

    public void setTextQuietly(String text) {
        // The flag must be raised before setText, because onTextChanged runs inside setText and
        // checks it to keep the current error.
        ignoreTextChanges = true;
        setText(text);
        // Puts the cursor after the new text, so a following key appends and is timed against
        // lastKeyTime instead of starting fresh input.
        setSelection(length());
        ignoreTextChanges = false;
    }

    public void showRequiredError() {
        showError("Заполните поле");
    }

    public void showError(String message) {
        TextInputLayout layout = getTextInputLayout();
        if (layout != null) {
            // Without an enclosing TextInputLayout, the EditText's own error popup is used.
            layout.setError(message);
        } else {
            setError(message);
        }
    }

    /**
     * Rejects text typed by hand while manual entry is denied: the field is cleared and an error is
     * shown. Returns true when the input was taken here, so the caller must not process it.
     */
    public boolean handleBarcodeInput() {
        // Example: with manual entry denied, "4607" typed with keys 300 ms apart sets manualEntry,
        // so the text is cleared and an error shown; the same code scanned at 20 ms intervals
        // leaves manualEntry false, and this returns false.
        if (!denyManualEntry || !manualEntry || isBlank()) {
            return false;
        }
        // The text is emptied before the error is set, so onTextChanged from the clearing cannot
        // remove the new error.
        clear();
        requestFocus();
        showError("Ручной ввод запрещён, отсканируйте штрихкод");
        return true;
    }

    /** For key listeners: true when an Enter that ends input typed by hand was taken here. */
    public boolean handleBarcodeKey(KeyEvent event) {
        // Reacts only to the Enter key-up, the same event onKeyUp acts on, so one press is checked
        // once.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP && handleBarcodeInput();
    }

    /**
     * Expects onEnterListener to be set; onKeyUp and onEditorAction check it before calling. The
     * listener receives the trimmed text and true.
     */
    public void onEnter() {
        if (!handleBarcodeInput()) {
            onEnterListener.onResult(getString(), true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.isPrintingKey()) {
            Editable text = getText();
            // A key that replaces the whole text (an empty field, or all of it selected) starts
            // new input, so the first key of a scan is not timed against earlier input.
            boolean replacing = text == null || text.length() == 0 || (getSelectionStart() == 0 && getSelectionEnd() == text.length());
            if (replacing) {
                manualEntry = false;
            } else if (event.getEventTime() - lastKeyTime > SCAN_KEY_INTERVAL_MS) {
                manualEntry = true;
            }
            lastKeyTime = event.getEventTime();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Resetting on Enter ends hasPendingInput at once; a following key into text that is
            // not fully selected then shows a large gap and counts as hand typing.
            lastKeyTime = 0;
        }
        // Always passed on, so the character is still inserted and the key methods below still
        // run.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && onEnterListener != null) {
            onEnter();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && onEnterListener != null) {
            // While a listener is set, Enter down is consumed so the default Enter handling does
            // not run; the work happens at key up.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        // The keyboard's action key goes the same way as a hardware Enter.
        if (onEnterListener != null) {
            onEnter();
        } else {
            super.onEditorAction(actionCode);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        TextInputLayout layout = getTextInputLayout();
        // Only edits that are not quiet clear a shown error, so typing after an error removes it.
        if (layout != null && layout.getError() != null && !ignoreTextChanges) {
            layout.setError(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ComponentActivity activity = getActivity();
        // A launcher is registered at most once per attachment, and only when the context leads to
        // a ComponentActivity.
        if (activity != null && scannerLauncher == null) {
            // Registering through the registry without a lifecycle owner needs an explicit
            // unregister, which onDetachedFromWindow does; keys stay unique because launcherCount
            // only grows.
            scannerLauncher = activity.getActivityResultRegistry().register("TextInputEditTextWMS" + (++launcherCount),
                    new ActivityResultContracts.StartActivityForResult(), new OperationPresenter(1, this));
        }
        TextInputLayout layout = getTextInputLayout();
        // endIconSet keeps the icon from being set up again when the field is detached and
        // reattached; the preference is read only at that first setup.
        if (layout != null && !endIconSet) {
            endIconSet = true;
            if (getContext().getSharedPreferences("BARCODE_SCANNER", Context.MODE_PRIVATE).getBoolean("BARCODE_SCANNER_SHOW_ICON", false)) {
                layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                layout.setEndIconDrawable(android.R.drawable.ic_menu_camera);
                layout.setEndIconContentDescription("Сканировать камерой");
                layout.setEndIconOnClickListener(new ClearOrScanClickListener(this, 0));
            } else {
                // The clear-text icon puts its own focus listener on the field: the screen's one
                // (set before the field is attached) is kept and hears every change after it.
                OnFocusChangeListener own = getOnFocusChangeListener();
                layout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                layout.setEndIconOnClickListener(new ClearOrScanClickListener(this, 1));
                OnFocusChangeListener icon = getOnFocusChangeListener();
                if (own != null && icon != own) {
                    // The combined listener runs the icon's listener first, then the screen's.
                    setOnFocusChangeListener((view, hasFocus) -> {
                        icon.onFocusChange(view, hasFocus);
                        own.onFocusChange(view, hasFocus);
                    });
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scannerLauncher != null) {
            // Unregistering and nulling the launcher lets a later attach register a new one under
            // a new key.
            scannerLauncher.unregister();
            scannerLauncher = null;
        }
        super.onDetachedFromWindow();
    }

    public TextInputLayout getTextInputLayout() {
        // Walks up through every ancestor, not only the direct parent, since the field may sit in
        // an inner container of the layout.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    public ComponentActivity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an activity appears; a context with no activity
        // behind it gives null, and then no launcher is registered.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
