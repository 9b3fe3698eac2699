/*
 * Narrows the response value to LocationInfo2 by returning the public field.
 */
package com.norlanix;

public class ValueHolder2 extends ResponseBase {
    public LocationInfo2 value;

    @Override
    public LocationInfo2 getValue(){
        return value;
    }
}
