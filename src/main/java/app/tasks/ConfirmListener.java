/*
 * Switches the moving screen to its move layout when the dialog button is pressed.
 */
package app.tasks;

import android.content.DialogInterface;

import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;

/**
 * Kind 0: once the user confirms moving with no items, the screen switches to the move layout.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final OperationContainerMovingSynetorActivity activity;
    public final int kind;

    public ConfirmListener(OperationContainerMovingSynetorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whichever button fired and whatever kind is held, the activity is always told true, so
        // the choice is not read from the dialog.
        this.activity.updateLayoutState(true);
    }
}
