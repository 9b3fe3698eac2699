/*
 * Response whose payload is an OperationResult, returned by getValue.
 */
package com.norlanix;

public class WrappedValueResponse extends TimedResponseBase {
    public OperationResult value;

    @Override
    public OperationResult getValue() {
        return this.value;
    }
}
