/*
 * Response wrapper whose getValue returns a Boolean, null unless value is assigned.
 */
package com.norlanix;

public class BooleanResult extends ResponseBase {
    public BooleanResult() {
        
    }

    Boolean value;

    @Override
    public Boolean getValue() {
        return value;
    }    
}
