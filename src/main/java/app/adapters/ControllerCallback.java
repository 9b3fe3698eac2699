/*
 * Shows failures of the batch dialog's requests as the dialog's alert text. As a callback it shows
 * only results without a value. As a message sink it shows every text it is given.
 */
package app.adapters;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;

/**
 * Answers of the batch dialog's requests: kinds 1 and 3 show the message of a failed request, kind 2
 * shows the message the balance request returns instead of balances.
 */
public final class ControllerCallback implements ResultCallback, MessageSink {
    public final BatchPropertyController controller;
    public final int kind;

    public ControllerCallback(BatchPropertyController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(ActionResult message) {
        // A result that holds a value needs no alert and is ignored.
        if (!message.value.isPresent()) {
            this.controller.dialog.showAlertText(message.getMessage());
        }
    }

    @Override
    public void show2(String from) {
        this.controller.dialog.showAlertText(from);
    }
}
