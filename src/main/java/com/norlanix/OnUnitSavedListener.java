/*
 * Carries the context of one operation through a result-handling chain, and kind chooses each
 * step. That context is an operation, an array of operations, document and portion UIDs, a flag, a
 * count and two strings. As a ResultCallback it copies every field into a new instance whose kind
 * is 0 (from kind 1) or 3 (from any other kind). It then hands that copy, with the context, to
 * result.handleResultWithFallback. As an ObjectListener it shows the received List in a
 * SuspendedTaskDialog whose ResumeSynetorAction is built from the same fields.
 */
package com.norlanix;

import app.dialogs.ResultCallback;

import android.content.Context;

import app.gs1.ActionResult;
import app.gs1.ObjectListener;

import app.navigation.AppUtils;
import app.ui.SuspendedTaskDialog;

import java.util.List;

// Callback для обработки результатов запроса отложенных задач по набору операций
public final class OnUnitSavedListener implements ObjectListener, ResultCallback {
    public final int kind;
    public final OperationInfo operation;
    public final Context context;
    public final String docUid;
    public final boolean useFlag;
    public final String portionUid;
    public final int count;
    public final String payload;
    public final String extra;
    public final OperationInfo[] operations;


    /**
     * The last int, i2, is the kind and i is stored as count. Apart from kind, the arguments
     * follow field order.
     */
    public OnUnitSavedListener(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3, String str4, OperationInfo[] operationInfoArr, int i2) {
        this.kind = i2;
        this.operation = operationInfo;
        this.context = context;
        this.docUid = str;
        this.useFlag = z;
        this.portionUid = str2;
        this.count = i;
        this.payload = str3;
        this.extra = str4;
        this.operations = operationInfoArr;
    }

    // Обработка результата запроса
    @Override // dialogs.ResultCallback
    public void onResult(ActionResult result) {
        // Example: a kind 1 listener yields a kind 0 copy, whose accept builds ResumeSynetorAction
        // kind 0. Kind 0 or 2 yields a kind 3 copy, whose accept takes the default branch and
        // builds action kind 1.
        switch (this.kind) {
            case 1:
                String str = this.extra;
                OperationInfo[] operationInfoArr = this.operations;
                OperationInfo operationInfo = this.operation;
                Context context = this.context;
                String str2 = this.docUid;
                boolean z = this.useFlag;
                String str3 = this.portionUid;
                int i = this.count;
                result.handleResultWithFallback(new OnUnitSavedListener(operationInfo, context, str2, z, str3, i, this.payload, str, operationInfoArr, 0), context);
                return;
            default:
                String str4 = this.extra;
                OperationInfo[] operationInfoArr2 = this.operations;
                OperationInfo operationInfo2 = this.operation;
                Context context2 = this.context;
                String str5 = this.docUid;
                boolean z2 = this.useFlag;
                String str6 = this.portionUid;
                int i2 = this.count;
                result.handleResultWithFallback(new OnUnitSavedListener(operationInfo2, context2, str5, z2, str6, i2, this.payload, str4, operationInfoArr2, 3), context2);
                return;
        }
    }

    // Показ диалога отложенных задач по полученному списку
    @Override // app.gs1.ObjectListener
    public void accept(Object obj) {
        // The object is cast to a raw List before the kind check, so a non-List argument throws
        // ClassCastException in every branch.
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                // Without the shared fragment manager no dialog opens, the list is dropped, and
                // the text and context go to c.showInfoDialog instead.
                if (AppUtils.fragmentManager != null) {
                    // Every field, including the operations array, is passed unchanged to the
                    // action. Only the action kind depends on this listener's kind.
                    SuspendedTaskDialog.newInstance(list, new ResumeSynetorAction(this.operation, this.context, this.docUid, this.useFlag, this.portionUid, this.count, this.payload, this.extra, this.operations, 0)).show(AppUtils.fragmentManager, "suspendedTaskRes");
                    return;
                } else {
                    androidx.activity.result.c.showInfoDialog("Не задан SupportFragmentManager", this.context);
                    return;
                }
            default:
                // This is the same fragment-manager check as kind 0. Both branches show the dialog
                // under the tag suspendedTaskRes.
                if (AppUtils.fragmentManager != null) {
                    SuspendedTaskDialog.newInstance(list, new ResumeSynetorAction(this.operation, this.context, this.docUid, this.useFlag, this.portionUid, this.count, this.payload, this.extra, this.operations, 1)).show(AppUtils.fragmentManager, "suspendedTaskRes");
                    return;
                } else {
                    androidx.activity.result.c.showInfoDialog("Не задан SupportFragmentManager", this.context);
                    return;
                }
        }
    }
}
