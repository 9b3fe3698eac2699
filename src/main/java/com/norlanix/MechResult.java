/*
 * Wraps a mechanism info as a response; getValue returns it.
 */
package com.norlanix;

public class MechResult extends ResponseBase {
    public MechanismInfo value;

    @Override
    public Object getValue() {
        return value;
    }

}
