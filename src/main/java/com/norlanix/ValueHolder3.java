/*
 * Response wrapper whose getValue returns the TransitData held in its public value field.
 */
package com.norlanix;

public class ValueHolder3 extends TimedResponseBase {
    public TransitData value;

    @Override
    public TransitData getValue() {
        return value;
    }
}
