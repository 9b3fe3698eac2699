package app.dynamite;

import callbacks.ActionListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import android.support.v4.media.session.a_2;

import app.dialogs.MessageSink;
import app.document.ui.DialogCallback;
import app.dialogs.ResultCallback;
import app.gs1.ButtonEnableWatcher;
import app.gs1.EnterKeyListener;
import app.gs1.InputDialogClickListener;
import app.gs1.StringConsumer;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.App;
import com.norlanix.CardBinding;
import com.norlanix.R;
import com.norlanix.WarePhoto;
import com.norlanix.WareRequest;

import java.util.Arrays;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Callback;

/**
 * The app's message, confirmation and input dialogs, the photo requests of a ware, the language
 * settings, and the icon helpers of the text fields.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A message with an OK button. */
    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * A dialog with an input field holding value: OK hands the text to the callback's b0 (enabled
     * only for a non-empty text, and for number input only for a positive whole number), the
     * other button hands the dialog to a0.
     */
    public static void showInputDialog(Context context, String title, String message, String positive, String negative,
                                       String value, int inputType, a_2 callback) {
        EditText input = new EditText(context);
        input.setInputType(inputType == 0 ? InputType.TYPE_CLASS_TEXT : inputType);
        input.setText(value);
        input.setSelectAllOnFocus(true);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(positive, new InputDialogClickListener(true, input, callback))
                .setNegativeButton(negative, new InputDialogClickListener(false, input, callback))
                .create();
        input.addTextChangedListener(new ButtonEnableWatcher(input, inputType, dialog));
        input.setOnKeyListener(new EnterKeyListener(input, inputType, dialog));
        dialog.show();
        input.requestFocus();
    }

    /**
     * A question: the positive button ("continue", "delete") hands the dialog to the callback's a0,
     * the negative one to P, as the callers' a0 carries on and their P steps back. With an
     * inputType other than 0 it asks for a value like showInputDialog.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positive, String negative,
                                         boolean cancelable, String neutral, String value, int inputType, a_2 callback) {
        if (inputType != 0) {
            showInputDialog(context, title, message, positive, negative, value, inputType, callback);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> callback.a0(dialog))
                .setNegativeButton(negative, (dialog, which) -> callback.P(dialog));
        if (neutral != null) {
            builder.setNeutralButton(neutral, null);
        }
        builder.show();
    }

    public static void showDialog(Context context, String title, String message, String positive, String negative,
                                  boolean cancelable, String neutral, String value, int inputType, a_2 callback) {
        showConfirmDialog(context, title, message, positive, negative, cancelable, neutral, value, inputType, callback);
    }

    /**
     * The question of the string resource with OK and Cancel; OK goes to the listener. A listener
     * that takes a text (a scanned barcode, a quantity) gets an input field, and OK hands it the text.
     */
    public static void showConfirmation(Context context, int message, ActionListener listener) {
        if (listener instanceof StringConsumer) {
            showInputDialog(context, context.getString(message), null, context.getString(R.string.ok), context.getString(R.string.cancel),
                    "", 0, new DialogCallback(1, listener));
            return;
        }
        androidx.activity.result.c.showConfirmDialog(message, (dialog, which) -> listener.onAction(), context);
    }

    /** Asks for the number of photos of the ware; the callbacks get the PhotoInfo or the failure. */
    public static void loadWarePhotos(String wareUid, ResultCallback onLoaded, MessageSink onFailed) {
        App.getApiService().getWareNumberOfPhotos(new WareRequest(wareUid)).enqueue(new CardBinding(onLoaded, 9, onFailed));
    }

    public static void loadWarePhotoList(String wareUid, ResultCallback onLoaded, MessageSink onFailed) {
        loadWarePhotos(wareUid, onLoaded, onFailed);
    }

    public static void loadGoodPhotos(String wareUid, ResultCallback onLoaded, MessageSink onFailed) {
        loadWarePhotos(wareUid, onLoaded, onFailed);
    }

    public static void loadGood(String wareUid, ResultCallback onLoaded, MessageSink onFailed) {
        loadWarePhotos(wareUid, onLoaded, onFailed);
    }

    public static void loadGoodInfo(String wareUid, ResultCallback onLoaded, MessageSink onFailed) {
        loadWarePhotos(wareUid, onLoaded, onFailed);
    }

    public static void requestGood(String wareUid, ResultCallback onLoaded, MessageSink onFailed) {
        loadWarePhotos(wareUid, onLoaded, onFailed);
    }

    public static void showGoodDialog(String wareUid, ResultCallback onLoaded, MessageSink onFailed) {
        loadWarePhotos(wareUid, onLoaded, onFailed);
    }

    /** Loads photo number index of the ware; the callback gets the image bytes. */
    public static void loadWarePhoto(String wareUid, int index, Context context, Callback<ResponseBody> callback) {
        App.getApiService().getWarePhoto(new WarePhoto(wareUid, index)).enqueue(callback);
    }

    public static Bitmap decodeBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The position of the language code in the settings' list of codes; 0 when it is not there. */
    public static int getLanguageIndex(Context context, String code) {
        int index = Arrays.asList(context.getResources().getStringArray(2130903043)).indexOf(code);
        return Math.max(index, 0);
    }

    /** The language of the device, for the setting "sys". */
    public static String resolveSystemValue() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemLanguage() {
        return resolveSystemValue();
    }

    /** An icon is focusable when it reacts to clicks or long clicks, and only then read out. */
    public static void setViewOnClickHelper(CheckableImageButton view, View.OnLongClickListener onLongClickListener) {
        boolean hasOnClickListener = ViewCompat.hasOnClickListeners(view);
        boolean hasOnLongClickListener = onLongClickListener != null;
        boolean clickable = hasOnClickListener || hasOnLongClickListener;
        view.setFocusable(clickable);
        view.setClickable(hasOnClickListener);
        view.setPressable(hasOnClickListener);
        view.setLongClickable(hasOnLongClickListener);
        ViewCompat.setImportantForAccessibility(view, clickable ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /** The scale type of the text field's scaleType attribute value. */
    public static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 0: return ImageView.ScaleType.FIT_XY;
            case 1: return ImageView.ScaleType.FIT_START;
            case 2: return ImageView.ScaleType.FIT_CENTER;
            case 3: return ImageView.ScaleType.FIT_END;
            case 5: return ImageView.ScaleType.CENTER_CROP;
            case 6: return ImageView.ScaleType.CENTER_INSIDE;
            default: return ImageView.ScaleType.CENTER;
        }
    }

    private static int[] mergeIconState(TextInputLayout layout, CheckableImageButton icon) {
        int[] layoutStates = layout.getDrawableState();
        int[] iconStates = icon.getDrawableState();
        int[] states = Arrays.copyOf(layoutStates, layoutStates.length + iconStates.length);
        System.arraycopy(iconStates, 0, states, layoutStates.length, iconStates.length);
        return states;
    }

    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (tint != null && tint.isStateful()) {
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tint.getColorForState(mergeIconState(layout, icon), tint.getDefaultColor())));
        } else {
            DrawableCompat.setTintList(drawable, tint);
        }
        if (mode != null) {
            DrawableCompat.setTintMode(drawable, mode);
        }
        if (icon.getDrawable() != drawable) {
            icon.setImageDrawable(drawable);
        }
    }

    /** Gives a stateful tint the colour of the field's current state. */
    public static void setIconContentDescription(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tint == null || !tint.isStateful()) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tint.getColorForState(mergeIconState(layout, icon), tint.getDefaultColor())));
        icon.setImageDrawable(drawable);
    }
}
