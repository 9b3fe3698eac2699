/*
 * Reacts to a dialog's dismissal in one of two ways picked by the type number given at
 * construction, and casts the stored target to the class that type expects, so a mismatched pair
 * fails with a ClassCastException at dismissal.
 */
package app.imageviewer;

import app.tasks2.ViewBinder;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Type 0 expects an ImageViewerDialog target; any other type expects an DialogFragment target.
        switch (this.type) {
            case 0:
            ((ViewBinder) ((ImageViewerDialog) this.target).data).getClass();
                break;
            default:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // The fragment is told of the dismissal only while it still holds a dialog; when
                // getDialog returns null the callback does nothing.
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialogFragment.onDismiss(dialog);
                }
                break;
        }
    }
}
