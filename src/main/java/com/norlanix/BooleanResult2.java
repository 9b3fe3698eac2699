/*
 * Response type whose value is a nullable Boolean, returned by getValue.
 */
package com.norlanix;

public class BooleanResult2 extends TimedResponseBase {
    public Boolean value;

    @Override
    public Boolean getValue() {
        return value;
    }
}
