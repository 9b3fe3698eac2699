/*
 * Timed response whose payload is a single OperationResult, returned as is.
 */
package com.norlanix;

public class ValueHolder extends TimedResponseBase {
    public OperationResult value;

    @Override
    public OperationResult getValue() {
        return value;
    }
}
