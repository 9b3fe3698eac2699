/*
 * Broadcast receiver that reads the double extra QTY_LEFT, which defaults to 0.0 when missing. It
 * passes that value with a null second argument to the activity's onQuantityConfirmed, the same
 * method the adapter's listener is called through.
 */
package app.movement.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;

/**
 * Takes the quantity left that the replacement screen broadcasts (QTY_LEFT_MSG) and applies it to
 * the current line of the screen moving without scanning.
 */
public final class QtyLeftReceiver extends BroadcastReceiver {
    public final int kind;
    public final OperationMovingWithoutScanActivity activity;

    public QtyLeftReceiver(int kind, OperationMovingWithoutScanActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.onQuantityConfirmed(intent.getDoubleExtra("QTY_LEFT", 0.0d), null);
    }
}
