/*
 * Response type whose getValue returns the OperationBundle held in value.
 */
package com.norlanix;

public class ValueWrapper extends TimedResponseBase {
    public OperationBundle value;

    @Override
    public OperationBundle getValue() {
        return value;
    }
}
