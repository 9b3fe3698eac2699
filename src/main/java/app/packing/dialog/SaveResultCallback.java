/*
 * Links the save request to its outcome. startSaving runs the presenter's save on a new thread
 * through BackgroundTask, passing along the result handler. onResult then either reports
 * completion and closes the dialog, or shows the result's message.
 */
package app.packing.dialog;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.picker.ResultHandler;
import app.presenters.PackingPresenter;
import app.ui.unit.SaveRequestListener;

public final class SaveResultCallback implements SaveRequestListener, ResultCallback {

    public final PackingPresenter presenter;
    public final ResultHandler callback;

    public SaveResultCallback(PackingPresenter presenter, ResultHandler callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void startSaving() {
        PackingPresenter presenter = this.presenter;
        ResultHandler callback = this.callback;
        // Each call starts its own thread, and the thread object is not kept.
        new Thread(new BackgroundTask(presenter, callback, 0)).start();
    }

    @Override
    public void onResult(ActionResult actionResult) {
        PackingPresenter presenter = this.presenter;
        // A present value counts as success. onDone runs before dismiss, and a failure leaves the
        // dialog open with the message, which is skipped when it is null or empty.
        boolean present = actionResult.value.isPresent();
        PackingDialogFragment fragment = (PackingDialogFragment) presenter.view;
        if (present) {
            this.callback.onDone();
            fragment.dismiss();
        } else {
            fragment.showMessage(actionResult.getMessage());
        }
    }
}
