/*
 * Turns a server reply, which holds either a value or an error text, into an ActionResult. A null
 * reply gives a network-error message. A non-empty error gives a flagged result when sessionError
 * is set and a plain message when it is not. A null value gives an empty-answer message.
 */
package com.norlanix.data;

import app.gs1.ActionResult;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class ApiResponse<T> {
    public T value;
    public String error;
    public boolean sessionError;

    public String getError() {
        return error;
    }

    public static <T> ActionResult responseResult(ApiResponse<T> apiResponse) {
        if (apiResponse == null) {
            return ActionResult.ofMessage("Network error");
        } else {
            return apiResponse.toResult();
        }
    }

    public T getValue() {
        return value;
    }

    public ActionResult toResult() {
       // TextUtils.isEmpty treats null and "" alike, so only a non-empty error takes precedence
       // over the value.
       if (!TextUtils.isEmpty(error)) {
           return sessionError ? ActionResult.ofFlagged(error) : ActionResult.ofMessage(error);
       } else {
           return value == null ? ActionResult.ofMessage("Error: empty answer from server") : ActionResult.ofValue(value);
       }
    }
}
