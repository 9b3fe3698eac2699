/*
 * Counts the answers to the per-line move requests of one relocation operation in a list shared by
 * all their callbacks. The screen closes once that count reaches the operation's number of lines.
 */
package app.adapters;

import java.util.List;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.relocation.OperationRelocationState;

/**
 * Kind 5: answer to one line's move request. Each answer is collected in the shared list; once
 * every line of the operation has answered, the relocation screen closes. A message is shown.
 */
public final class OperationRequestCallback implements ResultCallback {
    public final OperationRelocationState presenter;
    public final int kind;
    public final List items;

    public OperationRequestCallback(OperationRelocationState presenter, int kind, List items) {
        this.presenter = presenter;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void onResult(ActionResult message) {
        // A failed answer is shown as a toast and is not counted, so one failed line keeps the
        // screen open.
        if (!message.value.isPresent()) {
            this.presenter.showToast(message.getMessage());
            return;
        }
        // Every callback of one operation must get the same list for this count to work. With 3
        // lines, the third successful answer finishes the activity.
        this.items.add(message.getValue());
        if (this.items.size() >= this.presenter.operationData.OperationData.length) {
            this.presenter.activity.finish();
        }
    }
}
