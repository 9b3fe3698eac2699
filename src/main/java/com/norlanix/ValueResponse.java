/*
 * Response type whose getValue returns the ChangeBundle held in its public value field.
 */
package com.norlanix;

public class ValueResponse extends TimedResponseBase {
    public ChangeBundle value;

    @Override
    public ChangeBundle getValue() {
        return this.value;
    }
}
