/*
 * Passes a task selection on to one of three screen-opening helpers, together with the stored
 * operation, context, document UID, flag, portion UID, count and the selected task's
 * uidPortionTask. The payload field holds different data depending on the constructor: the first
 * stores an OperationInfo array, and the second stores a moving action UID string and fixes kind
 * to 2. onSelect casts payload back according to kind, so kind and constructor must agree.
 */
package com.norlanix;

import android.content.Context;

import java.io.Serializable;

import app.navigation.AppUtils;
import tasks.TaskCompletionListener;

/**
 * Обратный вызов, выполняемый при выборе задачи.
 */
public final class TaskCallback implements TaskCompletionListener {
    /**
     * Picks the screen opened on selection. 0 always opens the synetor task list. 1 opens that
     * list or container moving, depending on form_synetor. Any other value opens the moving
     * screen.
     */
    public final int kind;
    public final OperationInfo form;
    public final Context context;
    public final String docUid;
    public final boolean useFlag;
    public final String portionUid;
    public final int count;
    public final Serializable payload;


    /**
     * Use this constructor with kind 0 or 1, because the default branch casts payload to String
     * and this constructor stores an OperationInfo array there.
     */
    public TaskCallback(OperationInfo form, Context context, String docUid,
                        boolean useFlag, String portionUid, int count, String unusedUid, String unusedValue,
                        OperationInfo[] extra, int kind) {
        this.kind = kind;
        this.form = form;
        this.context = context;
        this.docUid = docUid;
        this.useFlag = useFlag;
        this.portionUid = portionUid;
        this.count = count;
        this.payload = extra;
    }

    /**
     * kind is always 2 here, so onSelect takes the moving-screen branch and reads payload back as
     * the moving action UID.
     */
    public TaskCallback(OperationInfo operationInfo, Context context, String str, boolean flag, String str2, int count, String unusedUid, String movingActionUid) {
        this.kind = 2;
        this.form = operationInfo;
        this.context = context;
        this.docUid = str;
        this.useFlag = flag;
        this.portionUid = str2;
        this.count = count;
        this.payload = movingActionUid;
    }

    @Override
    public void onSelect(TaskResult2 result) {
        switch (this.kind) {
            case 0: {
                String taskUid = result.uidPortionTask;
                String portionUid = this.portionUid;
                int countFlag = this.count;
                // payload is the OperationInfo array from the first constructor and is passed on
                // as it is, even if null.
                OperationInfo[] goods = (OperationInfo[]) payload;
                OperationInfo operation = this.form;
                Context context = this.context;
                boolean flag = this.useFlag;
                String docUid = this.docUid;
                AppUtils.startTasksListSynetor
                        (operation, context, docUid, flag, portionUid, countFlag, taskUid, goods);
                break;
            }
            case 1:
                // form_synetor is read on every selection, so the chosen screen follows the form's
                // current value; form must be non-null.
                if (this.form.form_synetor) {
                    String taskUid = result.uidPortionTask;
                    String portionUid = this.portionUid;
                    int countFlag = this.count;
                    OperationInfo[] goods = (OperationInfo[]) payload;
                    OperationInfo operation = this.form;
                    Context context = this.context;
                    boolean flag = this.useFlag;
                    String docUid = this.docUid;
                    AppUtils.startTasksListSynetor
                            (operation, context, docUid, flag, portionUid, countFlag, taskUid, goods);
                } else {
                    String taskUid = result.uidPortionTask;
                    String portionUid = this.portionUid;
                    int flagCount = this.count;
                    OperationInfo operation = this.form;
                    Context context = this.context;
                    boolean flag = this.useFlag;
                    String docUid = this.docUid;
                    // The container moving call takes no goods array, so payload is not read on
                    // this path.
                    AppUtils.startContainerMoving
                            (operation, context, docUid, flag, portionUid, flagCount, taskUid);
                }
                break;
            default: {
                String taskUid = result.uidPortionTask;
                String portionUid = this.portionUid;
                int countFlag = this.count;
                String movingActionUid = (String) payload;
                OperationInfo operation = this.form;
                Context context = this.context;
                boolean flag = this.useFlag;
                String docUid = this.docUid;
                // In this call, the moving action UID is passed before the selected task UID.
                AppUtils.startOperationMovingScreen
                        (operation, context, docUid, flag, portionUid, countFlag, movingActionUid, taskUid);
                break;
            }
        }
    }
}
