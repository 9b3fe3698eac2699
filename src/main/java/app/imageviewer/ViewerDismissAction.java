/*
 * Kotlin callback with no arguments: when invoked, it dismisses the owner's dialog, which must be
 * a Dialog.
 */
package app.imageviewer;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0: when the viewer is swiped or closed away, its dialog is dismissed.
 */
public final class ViewerDismissAction implements Function0<Unit> {
    public final int kind;
    public final ImageViewerDialog owner;

    public ViewerDismissAction(int kind, ImageViewerDialog owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        ((Dialog) this.owner.dialog).dismiss();
        // Unit.INSTANCE is the only Unit value, so Kotlin callers get the usual empty result.
        return Unit.INSTANCE;
    }
}
