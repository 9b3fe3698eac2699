/*
 * Dialog click listener whose onClick ignores both the button pressed and kind: any click it
 * receives asks the fragment's view model to check the portion task.
 */
package common;

import android.content.DialogInterface;

import app.synetor.change.SynetorChangeFragment2;
import app.synetor.change.TaskCallbackHandler;

/**
 * Kind 15: once the user confirms, the portion task of the changes screen is sent for checking; the
 * answer closes the screen, a failure shows its message.
 */
public final class ConfirmCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final SynetorChangeFragment2 fragment;

    public ConfirmCallback(int kind, SynetorChangeFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The uid is read at click time, and the two handlers wrap the same fragment with variants
        // 0 and 1.
        this.fragment.viewModel.requestCheck(this.fragment.viewModel.getPortionTaskUid(),
                new TaskCallbackHandler(this.fragment, 0), new TaskCallbackHandler(this.fragment, 1));
    }
}
