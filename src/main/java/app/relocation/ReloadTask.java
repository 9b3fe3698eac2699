/*
 * Submits every line of the current group and then asks the server for the operation document
 * again, as a Runnable started on its own thread. The flag given at construction is passed to each
 * per-line submission. The reload result goes to ResultHandler mode 5 and its errors go to mode 6.
 */
package app.relocation;

import app.dialogs.ServerApi;
import com.norlanix.DocumentRequest2;


public final class ReloadTask implements Runnable {
    public final OperationRelocationState presenter;
    public final boolean doUpdate;

    public ReloadTask(OperationRelocationState relocationPresenter, boolean z) {
        this.presenter = relocationPresenter;
        this.doUpdate = z;
    }

    @Override
    public final void run() {
        OperationRelocationState relocationPresenter = this.presenter;
        // The per-line submissions are handed out first, so the reload request is sent after all
        // of them.
        relocationPresenter.currentGroup.iterator().forEachRemaining(new RelocationSubmitConsumer(relocationPresenter, this.doUpdate));
        ServerApi.submitOperation(new DocumentRequest2(relocationPresenter.docNum, relocationPresenter.zoneBarcode, relocationPresenter.mode, relocationPresenter.opId, relocationPresenter.counterpartId, true, Boolean.FALSE), new ResultHandler(relocationPresenter, 5), new ResultHandler(relocationPresenter, 6));
    }
}
