/*
 * Sends a named operation with a request body to the server and turns the reply into a value or an
 * error result. callServer and callServerResult follow the same three steps: build the body, call
 * postRequest, then parse with parseResponse, timing each step in the perf log when
 * App.instance.collectPerfData is on. callServer deals with errors itself and returns the bare
 * value or null, while callServerResult hands back the whole ActionResult. On a successful
 * TimedResponseBase reply, both store its last-action time in AppState.text, which postRequest
 * sends with the next request.
 */
package com.norlanix;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.data.BackgroundTaskCallable;
import app.gs1.ActionResult;

import com.norlanix.logging.PerfLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public abstract class ApiClient {

    /**
     * Only the runtime class of instance is used, as the response type, so instance must be
     * non-null; error messages are always shown (onError is true).
     */
    public static Object callServerByInstance(final String operation, final Object object, final Object instance, final Context context) {
        return callServer(operation, object, instance.getClass(), true, context);
    }

    /**
     * Returns the parsed value, or null when there is no reply, a session error or an error
     * message.
     */
    public static Object callServer(final String operation, final Object msg, final Class responseClazz, final boolean onError, final Context context) {
        final App app = App.instance;
        final boolean collectPerfData = app.collectPerfData;
        // perfDb is fetched only when collection is on, and every later use is guarded by the same
        // flag, so the null is never dereferenced.
        final PerfLog.PerfDb perfDb = collectPerfData ? app.perfDb : null;
        PerfLog.Perf perf = null;

        // Each phase's label is the operation plus a numbered suffix; for operation X the request
        // phase is logged as "X 2 :: Requesting", with the request body as its payload.
        if (collectPerfData) perf = perfDb.markStartTime(operation.concat(" 1 :: Serialize"), "");
        // msg must be non-null; a message whose toString() is empty is sent as the literal "{}".
        final String jsonMsg = msg.toString().isEmpty() ? "{}" : androidx.activity.result.c.toJson(msg);
        if (collectPerfData) perfDb.markEndTime(perf);

        if (collectPerfData) perf = perfDb.markStartTime(operation.concat(" 2 :: Requesting"), jsonMsg);
        final String data = ApiClient.postRequest(operation, jsonMsg);
        if (collectPerfData) perfDb.markEndTime(perf);

        ActionResult deserializedResult;
        if (collectPerfData) perf = perfDb.markStartTime(operation.concat(" 3 :: Deserialize"), data);
        // postRequest returns null when the background task fails, so a null reply and an empty
        // reply both become the no_data_error message instead of reaching the parser.
        if (TextUtils.isEmpty(data)) {
            deserializedResult = ActionResult.ofMessage(context.getString(R.string.no_data_error));
        } else {
            deserializedResult = parseResponse(responseClazz, data, context);
        }
        if (collectPerfData) perfDb.markEndTime(perf);

        // isFlagged marks a session error: the access code is cleared once and the user is notified
        if(deserializedResult.isFlagged()) {
            if(!TextUtils.isEmpty(AppState.getInstance().userName)) {
                AppState.getInstance().userName = null;
                final Activity activity = androidx.activity.result.c.findComponentActivity(context);
                // The notice is posted only if an activity is found for context and it isn't
                // finishing; either way the caller gets null.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new DelayedActionRunner(deserializedResult, context, 2));
                }
            }
            return null;
        }
        if (deserializedResult.message.isPresent()) {
            // With onError false the failure is silent and the caller only sees null.
            if (onError) {
                final Activity activity = androidx.activity.result.c.findComponentActivity(context);
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new DelayedActionRunner(deserializedResult, context, 3));
                }
            }
            return null;
        }

        final Object value = deserializedResult.getValue();
        // The check uses the requested class, not the value's class, and the stored time goes out
        // with the next request as DateTimeLastAction.
        if (TimedResponseBase.class.isAssignableFrom(responseClazz)) {
            AppState.getInstance().text = ((TimedResponseBase)value).getDateTimeLastAction();
        }
        return value;
    }

    /**
     * Unlike callServer, this never clears the user name or shows dialogs; flagged and message
     * results are returned as they are for the caller to handle.
     */
    public static ActionResult callServerResult(final String fi_suffix, final Object msg, final Class responseClazz, final Context context) {
        final App app = App.instance;
        final boolean collectPerfData = app.collectPerfData;
        final PerfLog.PerfDb perfDb = collectPerfData ? app.perfDb : null;
        PerfLog.Perf perf = null;
        if (collectPerfData) perf = perfDb.markStartTime(fi_suffix.concat(" 1 :: Serialize"), "");
        final String jsonMsg = msg.toString().isEmpty() ? "{}" : androidx.activity.result.c.toJson(msg);
        if (collectPerfData) perfDb.markEndTime(perf);
        if (collectPerfData) perf = perfDb.markStartTime(fi_suffix.concat(" 2 :: Requesting"), jsonMsg);
        final String data = ApiClient.postRequest(fi_suffix, jsonMsg);
        if (collectPerfData) perfDb.markEndTime(perf);

        ActionResult deserializedResult;
        if (collectPerfData) perf = perfDb.markStartTime(fi_suffix.concat(" 3 :: Deserialize"), data);
        if (TextUtils.isEmpty(data)) {
            deserializedResult = ActionResult.ofMessage(context.getString(R.string.no_data_error));
        } else {
            deserializedResult = parseResponse(responseClazz, data, context);
        }
        if (collectPerfData) perfDb.markEndTime(perf);

        // Error results reach this point too, so a value must be present before the cast.
        if (deserializedResult.value.isPresent() && TimedResponseBase.class.isAssignableFrom(responseClazz)) {
            AppState.getInstance().text = ((TimedResponseBase)deserializedResult.getValue()).getDateTimeLastAction();
        }
        return deserializedResult;
    }

    /**
     * Parses the text twice: first as FalseResult to detect errors, where a session error gives a
     * flagged result and a non-empty error gives a message result, then as responseClazz; any
     * exception in either pass becomes a deserialize_error message carrying the exception text.
     */
    public static ActionResult parseResponse(final Class responseClazz, final String data, final Context context) {
        final Object value;
        try {
            FalseResult falseResult = (FalseResult) androidx.activity.result.c.loadTypedValue(FalseResult.class, data);
            if (falseResult.isSessionError()) {
                return ActionResult.ofFlagged(falseResult.getError());
            }
            if (!falseResult.getError().isEmpty()) {
                return ActionResult.ofMessage(falseResult.getError());
            }
            value = androidx.activity.result.c.loadTypedValue(responseClazz, data);
        } catch (Exception e) {
            return ActionResult.ofMessage(context.getString(R.string.deserialize_error, e.getMessage()));
        }
        return ActionResult.ofValue(value);
    }

    /**
     * The calling thread blocks on get() until the task finishes; the result is null if the task
     * throws or the wait is interrupted.
     */
    public static String postRequest(final String fi_suffix, final String sendingData) {
        RequestParams requestParams = new RequestParams();

        AppState appState = AppState.getInstance();

        requestParams.setOperation(fi_suffix);
        requestParams.setAccessCode(appState.userName);
        requestParams.setClientVer(App.instance.versionName);
        requestParams.setDateTimeLastAction(appState.text);
        requestParams.setSendData(sendingData);
        // companyName must be non-null because it is trimmed before being set as the URL.
        requestParams.setURL(appState.companyName.trim());

        String receivedData = null;
        try {
            receivedData = (String) Executors.newSingleThreadExecutor()
                    .submit(new BackgroundTaskCallable(1, requestParams))
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return receivedData;
    }

    /**
     * Joins the lines with "\n" after each one, so "a\r\nb" becomes "a\nb\n"; decodes with the
     * platform default charset; on a read error it returns what was read so far, and the stream is
     * closed in every case.
     */
    public static String readStream(final BufferedInputStream inputStream) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder result = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

}
