/*
 * Runs on the Looper's thread and dispatches by message code: 1 unpacks a Pair and calls the
 * callback with the result, 2 fails the pending result with a timeout status unless it is already
 * ready, and any other code is logged through Log.wtf with a new exception for its stack trace.
 */
package app.pending;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import android.os.Handler;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends Handler {
    public PendingResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        int i = msg.what;
        switch (i) {
            case 1:
                // Expects the callback first and the result second in the Pair.
                Pair pair = (Pair) msg.obj;
                ResultCallback callback = (ResultCallback) pair.first;
                Result result = (Result) pair.second;
                callback.onResult(result);
                return;
            case 2:
                ((BasePendingResult) msg.obj).forceFailureUnlessReady(Status.RESULT_TIMEOUT);
                return;
            default:
                Log.wtf("BasePendingResult", "Don't know how to handle message: " + i, new Exception());
                return;
        }
    }
}
