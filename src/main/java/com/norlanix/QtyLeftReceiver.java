/*
 * Receives the remaining quantity by broadcast and either refreshes an OperationMoving screen or
 * ends its task.
 */
package com.norlanix;

import app.priroto.RowFilter;
import app.dialogs.ServerApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;



import java.util.Arrays;

public final class QtyLeftReceiver extends BroadcastReceiver {
	public final OperationMoving operation;

	public QtyLeftReceiver(OperationMoving operation) {
		this.operation = operation;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
			// A missing QTY_LEFT extra reads as 0.0 and so takes the completion path.
			double qtyLeft = intent.getDoubleExtra("QTY_LEFT", 0.0D);
			OperationMoving operation = this.operation;
			operation.currentOperation.record_count = qtyLeft;
			operation.remainingQty = qtyLeft;
			if (qtyLeft == 0.0D) {
				TaskData2 task = operation.taskData;
				// Unless the task is on its last row, completion is handed to completeOrReload.
				if (task == null || !task.isLastRow()) {
					operation.completeOrReload(false);
					return;
				}

				if (operation.useTare) {
					operation.openTareActivity();
				}

				// On the last row, the first operation that passes the filter in the zone count is
				// opened before this screen finishes.
				TaskData taskData = ServerApi.getOperationsCountByZone("", false, true, operation.getApplicationContext());
				if (taskData != null) {
					Arrays.stream(taskData.opList).filter(new RowFilter(17)).findFirst().ifPresent(new ResultConsumer(this, taskData));
				}

				operation.finish();
			} else {
				operation.updateRemainingInfo();
			}
		}
}
