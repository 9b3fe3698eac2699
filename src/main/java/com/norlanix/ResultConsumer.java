/*
 * Opens the operation found by a QtyLeftReceiver. It uses the receiver's screen application
 * context and passes the whole operation list along. andThen keeps the Consumer default.
 */
package com.norlanix;

import android.content.Context;


import app.navigation.AppUtils;

import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {
	public final QtyLeftReceiver receiver;
	public final TaskData operationList;

	public ResultConsumer(QtyLeftReceiver receiver, TaskData operationList) {
		this.receiver = receiver;
		this.operationList = operationList;
	}

	@Override
	public final void accept(Object value) {
		// The value must be an OperationInfo, or the cast throws.
		OperationInfo operationInfo = (OperationInfo)value;
		Context context = this.receiver.operation.getApplicationContext();
		TaskData taskData = this.operationList;
		AppUtils.openOperation(context, operationInfo, "", "", false, "", 0, "", null, taskData.opList, null);
	}

	public final Consumer andThen(Consumer consumer) {
			return Consumer.super.andThen(consumer);
		}
}
