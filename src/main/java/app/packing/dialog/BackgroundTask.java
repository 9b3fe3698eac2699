/*
 * Runnable that calls the presenter's save with the stored result handler. SaveResultCallback
 * starts it on a new thread, so save runs off the caller's thread. Every type value leads to the
 * same save call.
 */
package app.packing.dialog;

import app.picker.ResultHandler;
import app.presenters.PackingPresenter;

public final class BackgroundTask implements Runnable {
    public final int type;
    public final PackingPresenter presenter;
    public final ResultHandler callback;

    public BackgroundTask(PackingPresenter presenter, ResultHandler callback, int type) {
        this.type = type;
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                this.presenter.save(this.callback);
                return;
            default:
                this.presenter.save(this.callback);
                return;
        }
    }
}
