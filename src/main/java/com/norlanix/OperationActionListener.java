/*
 * Refresh hook that acts on an OperationControl when kind is 0 and on an OperationMoving for every
 * other kind, casting target on every call. When flag is true, both branches clear the barcode or
 * goods input, move focus to the first empty field or button, and show the same message resource.
 */
package com.norlanix;

import app.ui2.BaseActivity;
import app.adapters.Refreshable;

public final class OperationActionListener implements Refreshable {
    public final int kind;
    public final BaseActivity target;
    public final boolean flag;

    public OperationActionListener(BaseActivity target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void refresh() {
        boolean flag = this.flag;
        switch (this.kind) {
            case 0: {
                OperationControl control = (OperationControl) this.target;
                if ( flag ) {
                    control.barcodeInput.clear();
                    control.focusFirstEmptyOrButton(true);
                    control.showFormattedMessage(2131886344);
                } else {
                    int init = OperationControl.initialValue;
                    control.getClass();
                }
                break;
            }
            default: {
                OperationMoving moving = (OperationMoving) this.target;
                // This reset runs on every refresh, whatever the flag is; the control branch
                // clears nothing when flag is false.
                moving.batchDialogShown = false;
                if ( flag ) {
                    moving.goodInput.clear();
                    moving.focusFirstEmptyOrButton(true);
                    moving.showFormattedMessage(2131886344);
                }
                break;
            }
        }
    }
}
