/*
 * Shows an end icon that clears an EditText, fading and scaling it in or fading it out as focus
 * and text change. setUp builds one show set and one fade animator, and later calls reuse them.
 * animateToState picks between the two, and the listener dispatchers set the layout's checked flag
 * when showing starts and clear it when fading ends. The next call compares against that flag. The
 * click listener empties the text, and one focus listener serves both the field and the icon.
 */
package app.net;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.animation.AnimationUtils;
import app.navigation.AppUtils;
import app.runnables.ClearIconRunnable;

public final class ClearEndIconDelegate extends EndIconDelegate {
    public AnimatorSet animatorSet;
    public final ClickDispatcher endIconChangeListener = new ClickDispatcher(0, this);
    public EditText editText;
    public ValueAnimator fadeAnimator;
    public final FocusDispatcher focusChangeListener = new FocusDispatcher(0, this);
    public final TimeInterpolator hideInterpolator;
    public final TimeInterpolator showInterpolator;
    public final int shortDuration;
    public final int longDuration;


    public ClearEndIconDelegate(final InputLayoutHost inputLayoutHost) {
        super(inputLayoutHost);
        shortDuration = AppUtils.resolveIntAttr(inputLayoutHost.getContext(), 2130969420, 100);
        longDuration = AppUtils.resolveIntAttr(inputLayoutHost.getContext(), 2130969420, 150);
        showInterpolator = AppUtils.resolveMotionEasing(inputLayoutHost.getContext(), 2130969429, AnimationUtils.LINEAR_INTERPOLATOR);
        hideInterpolator = AppUtils.resolveMotionEasing(inputLayoutHost.getContext(), 2130969427, AnimationUtils.DECELERATE_INTERPOLATOR);
    }

    /**
     * Needs setUp to have run first, since both animators are used without a null check. Showing
     * starts only when the set isn't already running, and it cancels any fade first; hiding
     * cancels the set and starts the fade. When the checked flag already equals the target, the
     * chosen animation is ended at once and jumps to its final values. For example, with the icon
     * checked and b true, alpha and scale land on 1 with no visible motion.
     */
    public final void animateToState(final boolean b) {
        final boolean b2 = inputLayout.isEndIconChecked() == b;
        if (b && !animatorSet.isRunning()) {
            fadeAnimator.cancel();
            animatorSet.start();
            if (b2) {
                animatorSet.end();
            }

        } else if (!b) {
            animatorSet.cancel();
            fadeAnimator.start();
            if (b2) {
                fadeAnimator.end();
            }

        }
    }

    public final boolean shouldShowClearIcon() {
        // True only when a field is attached, either the field or the icon has focus, and the text
        // has at least one character; losing focus or emptying the text hides the icon.
        boolean bool = (editText != null && (editText.hasFocus() || this.endIconView.hasFocus()) && editText.getText().length() > 0);
        return bool;
    }

    @Override
    public final View.OnFocusChangeListener getEndIconFocusListener() {
        return focusChangeListener;
    }

    @Override
    public final int getIconContentDescriptionRes() {
        return 2131886134;
    }

    @Override
    public final int getIconDrawableRes() {
        return 2131231037;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return endIconChangeListener;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final void onEditTextChanged() {
        if (inputLayout.editText != null) {
            return;
        }

        boolean shouldShowClear = shouldShowClearIcon();
        animateToState(shouldShowClear);
    }

    @Override
    public final void onEndIconStateChanged(final boolean b) {
        if (inputLayout.editText == null) {
            return;
        }

        animateToState(b);
    }

    @Override
    public final void postEditTextUpdate() {
        if (this.editText != null) {
            this.editText.post(new ClearIconRunnable(1, this));
        }

    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Sets visibility directly, without animating, to match the newly attached field.
        this.endLayout.setEndIconVisible(shouldShowClearIcon());
    }

    @Override
    public final void setUp() {
        // The show set scales from 0.8 to 1 over the longer duration and fades alpha from 0 to 1
        // over the shorter one, with both playing together. Its listener marks the icon checked as
        // they start.
        final ValueAnimator alpha = ValueAnimator.ofFloat(0.8f, 1.0f);
        alpha.setInterpolator(hideInterpolator);
        alpha.setDuration(longDuration);
        alpha.addUpdateListener(new AnimatorUpdateDispatcher(this, 1));

        final ValueAnimator scaleAlpha = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleAlpha.setInterpolator(showInterpolator);
        scaleAlpha.setDuration(shortDuration);
        scaleAlpha.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleAlpha);
        animatorSet.addListener(new AnimatorListenerDispatcher(this, 0));

        // The hide path fades alpha from 1 to 0 over the shorter duration, and its listener clears
        // the checked flag only once the fade has ended.
        final ValueAnimator alpha2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        alpha2.setInterpolator(showInterpolator);
        alpha2.setDuration(shortDuration);
        alpha2.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        this.fadeAnimator = alpha2;
        alpha2.addListener(new AnimatorListenerDispatcher(this, 1));
    }
}
