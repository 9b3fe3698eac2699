package com.norlanix;

import android.content.Context;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.navigation.AppUtils;
import app.ui.ItemCallback;

/**
 * Opens the screen of a paused operation once the server has answered the resume request. kind 2
 * opens the receiving control, 3 the moving screen and 4 the cell/container control; a message in
 * the answer is shown instead.
 */
public final class ResumeOperationAction implements ResultCallback, ObjectListener, ItemCallback {
    public final OperationInfo operationInfo;
    public final Context context;
    public final String zoneBarcode;
    public final boolean onlyAssigned;
    public final String counterpartId;
    public final int docNum;
    public final String docUid;
    public final String containerBarcode;
    public final int kind;

    public ResumeOperationAction(OperationInfo operationInfo, Context context, String zoneBarcode, boolean onlyAssigned, String counterpartId, int docNum, String docUid, String containerBarcode, int kind) {
        this.operationInfo = operationInfo;
        this.context = context;
        this.zoneBarcode = zoneBarcode;
        this.onlyAssigned = onlyAssigned;
        this.counterpartId = counterpartId;
        this.docNum = docNum;
        this.docUid = docUid;
        this.containerBarcode = containerBarcode;
        this.kind = kind;
    }

    @Override
    public void onResult(ActionResult message) {
        message.handleResultWithFallback(this, this.context);
    }

    @Override
    public void accept(Object input) {
        String uidPortionTask = input instanceof String ? (String) input : "";
        switch (this.kind) {
            case 2:
                AppUtils.startOperationControl(this.operationInfo, this.context, this.zoneBarcode, this.onlyAssigned, this.counterpartId, this.docNum, uidPortionTask);
                return;
            case 3:
                AppUtils.startOperationMovingScreen(this.operationInfo, this.context, this.zoneBarcode, this.onlyAssigned, this.counterpartId, this.docNum, this.containerBarcode, uidPortionTask);
                return;
            default:
                AppUtils.startCellContainerControl(this.operationInfo, this.context, this.zoneBarcode, this.onlyAssigned, this.counterpartId, this.docNum, uidPortionTask);
        }
    }

    /** A paused task picked in SuspendedTaskDialog resumes with its portion uid. */
    @Override
    public void onSelect(TaskResult2 item) {
        accept(item.uidPortionTask);
    }
}
