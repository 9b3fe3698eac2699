/*
 * Dialog button listener for OperationMoving; the index set at construction selects one of six
 * actions. They answer the cell-balance check yes or no, suspend the current portion task, send a
 * CommitPrintTask request, or confirm or decline the destination cell. Confirming can also open
 * the oversize screen. The dialog's button argument is ignored.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.norlanix.CardBinding;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.List;

public final class MovingActionClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final OperationMoving moving;

    public MovingActionClickListener(OperationMoving operationMoving, int i) {
        this.index = i;
        this.moving = operationMoving;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OperationMoving operationMoving = this.moving;
        switch (this.index) {
            case 0:
                int modeOnYes = OperationMoving.MODE_NONE;
                operationMoving.checkBalancesInCell(true);
                return;
            case 1:
                int modeOnNo = OperationMoving.MODE_NONE;
                operationMoving.checkBalancesInCell(false);
                return;
            case 2:
                String str = operationMoving.currentOperation.uidPortionTask;
                OperationMovingListener firstListener = new OperationMovingListener(operationMoving, 6);
                OperationMovingListener secondListener = new OperationMovingListener(operationMoving, 7);
                // The suspend request is queued with enqueue, and its outcome is handed to the
                // CardBinding built around OperationMovingListener kinds 6 and 7.
                App.getApiService().suspendTask(new PortionTask(str)).enqueue(new CardBinding(firstListener, 9, secondListener));
                return;
            case 3:
                // Each task line is expanded through MappingFunction(6), and duplicates are
                // removed before the list is sent.
                List list = (List) Arrays.stream(operationMoving.taskData.OperationData).flatMap(new MappingFunction(6)).distinct().collect(Collectors.toList());
                FalseResult result = (FalseResult) androidx.activity.result.c.fetchOrShowError("CommitPrintTask", new TareTaskSettings(list, true, operationMoving.operationSettings.generateContainersByBaseUnit), FalseResult.class, true, operationMoving);
                return;
            case 4:
                int modeOnConfirm = OperationMoving.MODE_NONE;
                operationMoving.applyDestinationCell(true);
                // The oversize screen opens only when the feature is enabled and the destination
                // input is non-empty; that text goes in the cellBC extra.
                if (AppState.getInstance().oversizeEnabled) {
                    String string = operationMoving.destinationInput.getString();
                    if (!TextUtils.isEmpty(string)) {
                        Intent intent = new Intent(operationMoving, OversizeActivity.class);
                        if (string != null) {
                        intent.putExtra("cellBC", string);
                    }
                        operationMoving.startActivity(intent);
                    }
                }
                return;
            default:
                int modeOnDecline = OperationMoving.MODE_NONE;
                operationMoving.applyDestinationCell(false);
                return;
        }
    }
}
