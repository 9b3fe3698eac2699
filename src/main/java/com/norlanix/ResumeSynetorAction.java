package com.norlanix;

import android.content.Context;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.navigation.AppUtils;
import app.ui.ItemCallback;

/**
 * Opens the screen of a paused operation once the server has answered the resume request: kind 1
 * the synetor task list, kind 2 the synetor task list or container moving, by the operation's form.
 * A message in the answer is shown instead.
 */
public final class ResumeSynetorAction implements ResultCallback, ObjectListener, ItemCallback {
    public final OperationInfo operationInfo;
    public final Context context;
    public final String zoneBarcode;
    public final boolean onlyAssigned;
    public final String counterpartId;
    public final int docNum;
    public final String docUid;
    public final String containerBarcode;
    public final OperationInfo[] operations;
    public final int kind;

    public ResumeSynetorAction(OperationInfo operationInfo, Context context, String zoneBarcode, boolean onlyAssigned, String counterpartId, int docNum, String docUid, String containerBarcode, OperationInfo[] operations, int kind) {
        this.operationInfo = operationInfo;
        this.context = context;
        this.zoneBarcode = zoneBarcode;
        this.onlyAssigned = onlyAssigned;
        this.counterpartId = counterpartId;
        this.docNum = docNum;
        this.docUid = docUid;
        this.containerBarcode = containerBarcode;
        this.operations = operations;
        this.kind = kind;
    }

    @Override
    public void onResult(ActionResult message) {
        message.handleResultWithFallback(this, this.context);
    }

    @Override
    public void accept(Object input) {
        String uidPortionTask = input instanceof String ? (String) input : "";
        if (this.kind == 1 || this.operationInfo.form_synetor) {
            AppUtils.startTasksListSynetor(this.operationInfo, this.context, this.zoneBarcode, this.onlyAssigned, this.counterpartId, this.docNum, uidPortionTask, this.operations);
        } else {
            AppUtils.startContainerMoving(this.operationInfo, this.context, this.zoneBarcode, this.onlyAssigned, this.counterpartId, this.docNum, uidPortionTask);
        }
    }

    /** A paused task picked in SuspendedTaskDialog resumes with its portion uid. */
    @Override
    public void onSelect(TaskResult2 item) {
        accept(item.uidPortionTask);
    }
}
