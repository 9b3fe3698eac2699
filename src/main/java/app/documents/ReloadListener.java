package app.documents;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;

/**
 * Answer of the request sent for the first portion task: unless the server flags the result, the
 * screen closes; a failed request shows its message.
 */
public final class ReloadListener implements ResultCallback, MessageSink {
    public final ReloadFragment fragment;

    public ReloadListener(ReloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ActionResult message) {
        if (!message.isFlagged()) {
            this.fragment.getActivity().finish();
        }
    }

    @Override
    public void show2(String from) {
        androidx.activity.result.c.showInfoDialog(from, this.fragment.getContext());
    }
}
