/*
 * Click handler for a choice dialog. The tapped index picks the matching DocumentItem from options
 * and passes it with owner to operation.handleScanResult, so options must follow the order of the
 * dialog items.
 */
package com.norlanix;

import android.content.DialogInterface;

public final class OperationMovingDialogListener implements DialogInterface.OnClickListener {
	public final OperationMoving operation;
	public final GoodSeries owner;
	public final DocumentItem[] options;

    public OperationMovingDialogListener(OperationMoving operation, GoodSeries owner, DocumentItem[] options) {
        this.operation = operation;
        this.owner = owner;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        operation.handleScanResult(4, owner, options[which]);
    }

}
