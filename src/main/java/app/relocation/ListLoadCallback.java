/*
 * Forwards each result to a new OperationDataCallback built from the same presenter and error
 * handler, so every result is handled by a fresh instance.
 */
package app.relocation;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.net.ErrorHandler;

/**
 * Receives the operations requested for the relocation list: OperationDataCallback fills the list
 * of the fragment that errorHandler holds and selects the first task group once.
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
        new OperationDataCallback(this.presenter, this.errorHandler).onResult(message);
    }
}
