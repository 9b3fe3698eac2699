/*
 * Applies each animated float from a ValueAnimator to the end icon of a ClearEndIconDelegate. Kind
 * 0 writes the value as alpha. Any other kind writes it to both scale axes, so the icon grows or
 * shrinks uniformly.
 */
package app.net;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateDispatcher implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ClearEndIconDelegate owner;

    public AnimatorUpdateDispatcher(final ClearEndIconDelegate owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: {
                final EndIconDelegate endIconDelegate = owner;
                // The cast needs a float-valued animator, such as the ones built with
                // ValueAnimator.ofFloat in ClearEndIconDelegate.setUp.
                final float floatValue = (Float) valueAnimator.getAnimatedValue();
                endIconDelegate.endIconView.setAlpha(floatValue);
                break;
            }
            default: {
                final EndIconDelegate endIconDelegate = owner;
                final float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                final View endIconView = endIconDelegate.endIconView;
                endIconView.setScaleX(floatValue2);
                endIconView.setScaleY(floatValue2);
                break;
            }
        }
    }

}
