/*
 * Builds the horizontal row at the start of a TextInputLayout that holds an optional start icon
 * and an optional prefix text. The constructor reads styling from the TypedArray held by the
 * ViewBinder, applies it to both child views, and only then adds them. setStartIconDrawable and
 * setStartIconVisible change the icon and then call updatePrefixTextPadding and updateVisibility,
 * which keep the prefix padding and the visibility of the row and prefix consistent with each
 * other. The parent layout is asked to re-lay out whenever visibility is recomputed.
 */
package app.net;

import androidx.core.widget.TextViewCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import com.google.android.material.internal.ViewUtils;
import app.ripple.RippleBackgroundFactory;
import app.tasks2.ViewBinder;
import app.navigation.AppUtils;
import app.dynamite.DialogUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.norlanix.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class StartIconLayout extends LinearLayout {
    public final AppCompatTextView prefixTextView;
    public CharSequence prefixText;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public int startIconSize;
    public ImageView.ScaleType iconScaleType;
    public View.OnLongClickListener startIconLongClickListener;
    public boolean hintSuppressed;
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;

    public StartIconLayout(TextInputLayout textInputLayout, ViewBinder viewBinder) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // 8 is View.GONE; the row stays hidden until updateVisibility decides otherwise.
        setVisibility(8);
        setOrientation(0);
        // -2 is WRAP_CONTENT, -1 is MATCH_PARENT and 8388611 is Gravity.START, so the row hugs its
        // content width, fills the height and sits at the start edge.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(2131492994, (ViewGroup) this, false);
        this.startIconView = checkableImageButton;
        // On API 22 and below the button gets a ripple background built from 4dp converted to
        // pixels.
        if (Build.VERSION.SDK_INT <= 22) {
            Context ctx = checkableImageButton.getContext();
            int pxFromDp = (int) ViewUtils.dpToPx(checkableImageButton.getContext(), 4);
            checkableImageButton.setBackground(RippleBackgroundFactory.create(ctx, pxFromDp));
        }
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = appCompatTextView;
        // At a large font scale the icon's start margin is removed to save horizontal space.
        if (AppUtils.isLargeFontScale(getContext())) {
            MarginLayoutParamsCompat.setMarginStart((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams(), 0);
        }
        // The old long-click listener is read before the field is nulled so that the helper gets
        // it. Then the long-click listener is cleared and the helper is called again with null;
        // the same sequence appears in setStartIconDrawable.
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        DialogUtils.setViewOnClickHelper(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        DialogUtils.setViewOnClickHelper(checkableImageButton, null);
        TypedArray typedArray = (TypedArray) viewBinder.second;
        // Tint list and mode are read before the drawable because setStartIconDrawable applies
        // them at once.
        if (typedArray.hasValue(67)) {
            this.iconTintList = AppUtils.getColorStateListFromWrapper(getContext(), viewBinder, 67);
        }
        if (typedArray.hasValue(68)) {
            this.iconTintMode = ViewUtils.parseTintMode(typedArray.getInt(68, -1), null);
        }
        if (typedArray.hasValue(64)) {
            setStartIconDrawable(viewBinder.resolveDrawable(64));
            if (typedArray.hasValue(63)) {
                CharSequence text = typedArray.getText(63);
                // A reference comparison; the description is set only when it is a different
                // object.
                if (checkableImageButton.getContentDescription() != text) {
                    checkableImageButton.setContentDescription(text);
                }
            }
            // The icon is checkable unless the attribute explicitly says false.
            checkableImageButton.setCheckable(typedArray.getBoolean(62, true));
        }
        // Negative sizes are rejected; startIconSize starts at 0, so a size of 0 leaves the
        // minimum width and height untouched.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(65, getResources().getDimensionPixelSize(2131165874));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (dimensionPixelSize != this.startIconSize) {
            this.startIconSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(66)) {
            ImageView.ScaleType scaleType = DialogUtils.toScaleType(typedArray.getInt(66, -1));
            this.iconScaleType = scaleType;
            checkableImageButton.setScaleType(scaleType);
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so screen readers announce the prefix.
        ViewCompat.setImportantForAccessibility(appCompatTextView, 1);
        TextViewCompat.setTextAppearance(appCompatTextView, typedArray.getResourceId(58, 0));
        if (typedArray.hasValue(59)) {
            appCompatTextView.setTextColor(viewBinder.resolveColorStateList(59));
        }
        CharSequence text2 = typedArray.getText(57);
        // Empty text is stored as null so that updateVisibility hides the prefix, while the view
        // still receives the raw text.
        this.prefixText = TextUtils.isEmpty(text2) ? null : text2;
        appCompatTextView.setText(text2);
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
    }

    /**
     * A non-null drawable is tinted, shown and described. null hides the icon, detaches its click
     * handling and clears the description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        if (drawable != null) {
            DialogUtils.applyIconTint(this.textInputLayout, checkableImageButton, this.iconTintList, this.iconTintMode);
            setStartIconVisible(true);
            DialogUtils.setIconContentDescription(this.textInputLayout, checkableImageButton, this.iconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        DialogUtils.setViewOnClickHelper(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        DialogUtils.setViewOnClickHelper(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean visible) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // 0 is VISIBLE; work is done only on a real change, and a hidden icon uses GONE so it
        // takes no space.
        if ((checkableImageButton.getVisibility() == 0) != visible) {
            checkableImageButton.setVisibility(visible ? 0 : 8);
            // Padding is recomputed before visibility, because the prefix's start padding depends
            // on whether the icon is visible.
            updatePrefixTextPadding();
            updateVisibility();
        }
    }

    /**
     * No-op while the layout has no edit text. With the icon visible the prefix starts flush (start
     * padding 0). Otherwise it copies the edit text's start padding. Top and bottom follow its compound
     * padding, and end padding comes from a dimension resource.
     */
    public final void updatePrefixTextPadding() {
        int paddingStart;
        TextView textView = this.textInputLayout.getEditText();
        if (textView == null) {
            return;
        }
        if (this.startIconView.getVisibility() == 0) {
            paddingStart = 0;
        } else {
            paddingStart = ViewCompat.getPaddingStart(textView);
        }
        int paddingTop = textView.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(2131165743);
        int paddingBottom = textView.getCompoundPaddingBottom();
        ViewCompat.setPaddingRelative(this.prefixTextView, paddingStart, paddingTop, dimensionPixelSize, paddingBottom);
    }

    /**
     * The prefix shows only with non-null text and no suppressed hint, and the row shows if either
     * child shows. For example, prefix "kg" with the icon hidden gives both VISIBLE; the same
     * prefix with hintSuppressed and the icon hidden gives both GONE.
     */
    public final void updateVisibility() {
        int visibility;
        CharSequence charSequence = this.prefixText;
        int i = 8;
        if (charSequence == null || this.hintSuppressed) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        if (this.startIconView.getVisibility() == 0 || visibility == 0) {
            i = 0;
        }
        setVisibility(i);
        this.prefixTextView.setVisibility(visibility);
        // The row's width affects where the parent places the edit text, so the parent must
        // measure again.
        this.textInputLayout.requestLayout();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Run after every measure so the prefix keeps following the edit text's current compound
        // padding.
        updatePrefixTextPadding();
    }
}
