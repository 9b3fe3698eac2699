/*
 * Shows a prepared AlertDialog inside a DialogFragment and passes cancellation on to a
 * GoogleApiActivity. mDialog and mCancelListener are read when the dialog is created or cancelled,
 * so they must be set before showing.
 */
package app.dynamite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiActivity;

public class ErrorDialogFragment extends DialogFragment {
    public AlertDialog mDialog = null;
    public GoogleApiActivity mCancelListener = null;


    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = this.mDialog;
        if (dialog == null) {
            // nothing to show, so the fragment is not shown as a dialog
            setShowsDialog(false);
        }
        return dialog;
    }


    @Override
    public final void onCancel(final DialogInterface dialog) {
        if (mCancelListener != null) {
            this.mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public final void show(final FragmentManager manager, final String tag) {
        // The caller's tag is ignored; every show call registers the fragment under this one fixed
        // tag.
        super.show(manager, "GooglePlayServicesErrorDialog");
    }
}
