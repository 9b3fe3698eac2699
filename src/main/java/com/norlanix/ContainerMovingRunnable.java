/*
 * Applies an action result to the container moving screen, with the action code choosing how. Code
 * 0 ends a pending call, and any other code toggles the confirm button from a Boolean value.
 */
package com.norlanix;

import android.view.View;

import app.gs1.ActionResult;

public final class ContainerMovingRunnable implements Runnable {

    public final ActionResult result;
    public final OperationContainerMoving moving;
    public final int action;

    public ContainerMovingRunnable (OperationContainerMoving moving,final ActionResult result,final int action) {
        this.action = action;
        this.moving = moving;
        this.result = result;
    }
    @Override
    public final void run() {
        ActionResult response=result;
        OperationContainerMoving moving=this.moving;
        switch (action) {
            case 0:{
                // The busy state is cleared first on both branches, before any dialog or commit
                // attempt.
                moving.setBusy(false);
                // When the result carries a message, the message is shown and the value is never
                // read, but an automatic commit is still attempted.
                if (response.message.isPresent()) {
                    String message=response.getMessage();
                    androidx.activity.result.c.showInfoDialog(message, moving);
                    moving.autoCommitIfReady();
                } else {
                    OperationResult value=(OperationResult)response.getValue();
                    // The completion message from the returned OperationResult is loaded, and only
                    // a successful load leads on to the commit attempt.
                    boolean success=moving.loadContainerMoving(value.completionMessage);
                    if (success) {
                        moving.autoCommitIfReady();
                    }
                }
                // Focus moves on both branches, after any commit attempt.
                moving.focusFirstEmptyOrButton(false);
            }
            break;

            default:
                // The value must be a non-null Boolean: true makes the confirm button visible, and
                // false removes it from the layout with GONE.
                Boolean value=(Boolean)response.getValue();
                boolean visibility=value;
                moving.confirmButton.setVisibility(!visibility ? View.GONE : View.VISIBLE);
        }
    }
}
