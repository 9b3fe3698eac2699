/*
 * Handles dialog button clicks for the container moving screen, and the action code fixed at
 * construction chooses what a click does. Code 0 asks the API service to suspend the current
 * portion task. Code 1 finishes the screen. Code 2 looks up the destination with true, and every
 * other code looks it up with false. The clicked button index is never read.
 */
package com.norlanix;

import android.content.DialogInterface;

import com.norlanix.CardBinding;

public final class ContainerMovingDialogListener implements DialogInterface.OnClickListener {

    public final OperationContainerMoving moving;
    public final int action;
    public ContainerMovingDialogListener (OperationContainerMoving moving,final int action) {
        this.action = action;
        this.moving = moving;
    }
    @Override
    public final void onClick (DialogInterface p1, final int p2) {
        OperationContainerMoving moving=this.moving;
        switch (action) {
            case 0:{
                final PortionTask request = new PortionTask(moving.currentOperation.uidPortionTask);
                OperationCallback2 onSuccess=new OperationCallback2(moving,12);
                OperationCallback2 onError=new OperationCallback2(moving,14);
                // The request is queued rather than run inline; the screen hears back through the
                // callback built with code 12 or the one built with code 14.
                App.getApiService().suspendTask(request)
                        .enqueue(new CardBinding(onSuccess,9,onError));
            }
            break;
            case 1:{
                moving.finish();
            }
            break;
            case 2:{
                moving.lookupDestination(true);
            }
            break;

            default:
                moving.lookupDestination(false);
        }
    }
}
