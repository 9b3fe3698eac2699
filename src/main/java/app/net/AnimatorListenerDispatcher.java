/*
 * Keeps the host layout's end-icon checked flag in step with a ClearEndIconDelegate's animations.
 * Kind 0 marks the icon checked as soon as an animation starts, and kind 1 clears the flag when an
 * animation ends. Every other callback falls through to the adapter's empty default.
 */
package app.net;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorListenerDispatcher extends AnimatorListenerAdapter {
    /**
     * Chooses which callback acts: 0 reacts only to start and 1 only to end, so one instance is
     * attached per animator.
     */
    public final int kind;
    public final ClearEndIconDelegate owner;

    public AnimatorListenerDispatcher(final ClearEndIconDelegate owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        switch (kind) {
            case 1: {
                final InputLayoutHost inputLayout = owner.inputLayout;
                inputLayout.setEndIconChecked(false);
                break;
            }
            default: {
                super.onAnimationEnd(animator);
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        switch (kind) {
            case 0: {
                final InputLayoutHost inputLayout = owner.inputLayout;
                inputLayout.setEndIconChecked(true);
                break;
            }
            default: {
                super.onAnimationStart(animator);
            }
        }
    }

}
