/*
 * Result and message callback for the good-adding fragment. An unflagged result finishes its
 * activity with code 17733, a flagged one leaves the screen open, and messages go to
 * c.showInfoDialog with the fragment's context.
 */
package app.synetor.change;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;

/**
 * Answer of the portion-task check made before adding a good: unless the server flags the result,
 * the changes screen closes with result 17733; a failed request shows its message.
 */
public final class AddGoodCallback implements ResultCallback, MessageSink {
    public final AddSynetorGoodFragment fragment;

    public AddGoodCallback(AddSynetorGoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ActionResult message) {
        if (!message.isFlagged()) {
            // setResult comes before finish so that the code reaches the caller.
            this.fragment.getActivity().setResult(17733);
            this.fragment.getActivity().finish();
        }
    }

    @Override
    public void show2(String from) {
        androidx.activity.result.c.showInfoDialog(from, this.fragment.getContext());
    }
}
