/*
 * Response type whose getValue always yields false, ignoring any payload.
 */
package com.norlanix;

public class FalseResult extends ResponseBase {
    @Override
    public Boolean getValue() {
        return false;
    }
}
