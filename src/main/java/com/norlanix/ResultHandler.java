/*
 * Context-bound handler that turns results and messages into user feedback. show2 toasts a
 * message. onResult either feeds each element of a present value list to ConsumerAdapter kind 2 or
 * toasts the result's message.
 */
package com.norlanix;

import android.content.Context;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;


import java.util.List;

public final class ResultHandler implements ResultCallback, MessageSink {
    public final Context context;

    public ResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void show2(String msg) {
        int notificationId = NotificationReceiver.NOTIFICATION_ID;
        androidx.activity.result.c.showToast(this.context, msg);
    }

    @Override
    public void onResult(ActionResult result) {
        int notificationId = NotificationReceiver.NOTIFICATION_ID;
        // A present value is cast to List, so a value of any other type makes this throw.
        if (result.value.isPresent()) {
            (((List) result.getValue()).iterator()).forEachRemaining(new ConsumerAdapter(2, this.context));
        } else {
            androidx.activity.result.c.showToast(this.context, result.getMessage());
        }
    }
}
