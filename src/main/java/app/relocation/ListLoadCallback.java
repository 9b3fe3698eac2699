package app.relocation;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.net.ErrorHandler;

/**
 * Receives the operations requested for the relocation list: they go to the presenter as a case 5
 * answer does; a message from the server is shown.
 */
public final class ListLoadCallback implements ResultCallback {
    public final OperationRelocationState presenter;
    public final ErrorHandler errorHandler;

    public ListLoadCallback(OperationRelocationState presenter, ErrorHandler errorHandler) {
        this.presenter = presenter;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResult(ActionResult message) {
        if (message.value.isPresent()) {
            new ResultHandler(this.presenter, 5).onResult(message);
        } else {
            this.presenter.showToast(message.getMessage());
        }
    }
}
