/*
 * Timed response wrapper whose getValue returns the held OperationResult.
 */
package com.norlanix;

public class OperationResultHolder extends TimedResponseBase {
    public OperationResult value;

    @Override
    public OperationResult getValue() {
        return this.value;
    }
}
