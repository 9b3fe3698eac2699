/*
 * Shared shape of server responses: an error text, a session-error flag and a payload that each
 * subclass defines through getValue.
 */
package com.norlanix;

public abstract class ResponseBase {
    public boolean sessionError;

    public String getError() {
        return error;
    }

    public boolean isSessionError() {
        return sessionError;
    }

    public String error;

    public abstract Object getValue();
}
