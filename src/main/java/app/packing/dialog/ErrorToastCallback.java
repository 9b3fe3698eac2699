/*
 * Message sink that reports a failed data load. It shows a long toast with the data_not_loaded
 * string on the fragment's host activity, then passes the error text to the fragment, which opens
 * an info dialog only for non-empty text.
 */
package app.packing.dialog;

import app.presenters.PackingPresenter;

import android.widget.Toast;

import app.dialogs.MessageSink;

import com.norlanix.R;

public final class ErrorToastCallback implements MessageSink {

    public final int type;
    public final PackingPresenter presenter;

    public ErrorToastCallback(PackingPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void show2(String errorMessage) {
        switch (type) {
            case 0: {
                // presenter.view must be the PackingDialogFragment. Its host is set in onAttach
                // and cleared in onDestroyView, and the toast uses it as its context, so this
                // should run while the dialog's view exists.
                PackingDialogFragment fragment = (PackingDialogFragment) presenter.view;
                Toast.makeText(fragment.host, R.string.data_not_loaded, Toast.LENGTH_LONG).show();
                fragment.showMessage(errorMessage);
                return;
            }
            default: {
                PackingDialogFragment fragment = (PackingDialogFragment) presenter.view;
                Toast.makeText(fragment.host, R.string.data_not_loaded, Toast.LENGTH_LONG).show();
                fragment.showMessage(errorMessage);
                return;
            }
        }
    }
}
