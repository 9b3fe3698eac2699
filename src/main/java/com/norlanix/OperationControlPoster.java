/*
 * Runnable that posts an OperationAction for the given OperationControl to the supplied Handler,
 * so the action runs on that handler's thread rather than the caller's. Action id 0 posts mode 9,
 * and any other id posts mode 10. No other work is done in run; the posted action does the rest.
 */
package com.norlanix;

import android.os.Handler;

public final class OperationControlPoster implements Runnable {
    public final int actionId;
    public final OperationControl control;
    public final Handler handler;

    public OperationControlPoster(OperationControl operationControl, Handler handler, int i) {
        this.actionId = i;
        this.control = operationControl;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OperationControl operationControl = this.control;
        Handler handler = this.handler;
        switch (this.actionId) {
            case 0:
                int i = OperationControl.initialValue;
                handler.post(new OperationAction(operationControl, 9));
                return;
            default:
                int i2 = OperationControl.initialValue;
                handler.post(new OperationAction(operationControl, 10));
                return;
        }
    }
}
