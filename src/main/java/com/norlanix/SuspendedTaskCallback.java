/*
 * Carries the context of one operation from a request result to a suspended-task dialog, and kind
 * chooses each step. That context is an operation, document and portion UIDs, a flag, a count and
 * two strings. As a ResultCallback it copies every field into a new instance, whose kind is 5 from
 * kind 2, 1 from kind 3 and 0 from any other kind. It then hands that copy, with the context, to
 * result.handleResultWithFallback. As an ObjectListener it shows the received List in a
 * SuspendedTaskDialog whose ResumeOperationAction carries the same fields.
 */
package com.norlanix;

import app.dialogs.ResultCallback;

import android.content.Context;

import app.gs1.ActionResult;
import app.gs1.ObjectListener;

import app.navigation.AppUtils;
import app.ui.SuspendedTaskDialog;

import java.util.List;

// Callback для обработки результатов запроса отложенных задач
public final class SuspendedTaskCallback implements ObjectListener, ResultCallback {
    public final int kind;
    public final OperationInfo operation;
    public final Context context;
    public final String docUid;
    public final boolean useFlag;
    public final String portionUid;
    public final int count;
    public final String payload;
    public final String extra;

    /**
     * The last int, i2, is the kind and i is the count. str3 and str4 become payload and extra.
     */
    public SuspendedTaskCallback(OperationInfo operationInfo, Context context, String str, boolean z, String str2, int i, String str3, String str4, int i2) {
        this.kind = i2;
        this.operation = operationInfo;
        this.context = context;
        this.docUid = str;
        this.useFlag = z;
        this.portionUid = str2;
        this.count = i;
        this.payload = str3;
        this.extra = str4;
    }

    // Обработка результатов
    @Override // dialogs.ResultCallback
    public void onResult(ActionResult result) {
        int i = this.kind;
        // Worked chain: kind 2 gives a kind 5 copy, which accept sends to its default branch and
        // action kind 2. Kind 3 gives a kind 1 copy and action kind 3. Any other kind, 0 included,
        // gives a kind 0 copy and action kind 4.
        if (i != 2) {
            if (i != 3) {
                String str = this.payload;
                String str2 = this.extra;
                OperationInfo operationInfo = this.operation;
                Context context = this.context;
                String str3 = this.docUid;
                boolean z = this.useFlag;
                String str4 = this.portionUid;
                int i2 = this.count;
                result.handleResultWithFallback(new SuspendedTaskCallback(operationInfo, context, str3, z, str4, i2, str, str2, 0), context);
            } else {
                String str5 = this.payload;
                String str6 = this.extra;
                OperationInfo operationInfo2 = this.operation;
                Context context2 = this.context;
                String str7 = this.docUid;
                boolean z2 = this.useFlag;
                String str8 = this.portionUid;
                int i3 = this.count;
                result.handleResultWithFallback(new SuspendedTaskCallback(operationInfo2, context2, str7, z2, str8, i3, str5, str6, 1), context2);
            }
        } else {
            String str9 = this.payload;
            String str10 = this.extra;
            OperationInfo operationInfo3 = this.operation;
            Context context3 = this.context;
            String str11 = this.docUid;
            boolean z3 = this.useFlag;
            String str12 = this.portionUid;
            int i4 = this.count;
            result.handleResultWithFallback(new SuspendedTaskCallback(operationInfo3, context3, str11, z3, str12, i4, str9, str10, 5), context3);
        }
    }

    // Показ диалога отложенных задач по полученному списку
    @Override // app.gs1.ObjectListener
    public void accept(Object obj) {
        // The cast happens before the kind check, so a non-List argument throws ClassCastException
        // in every branch.
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                // The dialog needs the shared fragment manager. Without it no dialog opens, the
                // received list is dropped, and the text and context go to c.showInfoDialog instead. The same
                // check is repeated in every branch.
                if (AppUtils.fragmentManager != null) {
                    // Every field is passed unchanged to ResumeOperationAction. Only its kind, 4
                    // here, depends on this listener's kind.
                    SuspendedTaskDialog.newInstance(list, new ResumeOperationAction(this.operation, this.context, this.docUid, this.useFlag, this.portionUid, this.count, this.payload, this.extra, 4)).show(AppUtils.fragmentManager, "suspendedTaskRes");
                } else {
                    androidx.activity.result.c.showInfoDialog("Не задан SupportFragmentManager", this.context);
                }
                return;
            case 1:
                if (AppUtils.fragmentManager != null) {
                    // Kind 1, the copy made from a kind 3 callback, builds the action with kind 3.
                    SuspendedTaskDialog.newInstance(list, new ResumeOperationAction(this.operation, this.context, this.docUid, this.useFlag, this.portionUid, this.count, this.payload, this.extra, 3)).show(AppUtils.fragmentManager, "suspendedTaskRes");
                } else {
                    androidx.activity.result.c.showInfoDialog("Не задан SupportFragmentManager", this.context);
                }
                return;
            default:
                if (AppUtils.fragmentManager != null) {
                    // The default covers kind 5 and any other value that is not 0 or 1, and builds
                    // the action with kind 2.
                    SuspendedTaskDialog.newInstance(list, new ResumeOperationAction(this.operation, this.context, this.docUid, this.useFlag, this.portionUid, this.count, this.payload, this.extra, 2)).show(AppUtils.fragmentManager, "suspendedTaskRes");
                } else {
                    androidx.activity.result.c.showInfoDialog("Не задан SupportFragmentManager", this.context);
                }
                return;
        }
    }
}
