/*
 * Runs later from the field's queue and animates the clear icon to whatever shouldShowClearIcon
 * reports when it runs, not when it was posted.
 */
package app.runnables;

import app.net.ClearEndIconDelegate;

/**
 * Posted to the edit text: kind 1 shows or hides the clear icon to match the current text and focus.
 */
public final class ClearIconRunnable implements Runnable {
    public final int kind;
    public final ClearEndIconDelegate delegate;

    public ClearIconRunnable(int kind, ClearEndIconDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        this.delegate.animateToState(this.delegate.shouldShowClearIcon());
    }
}
