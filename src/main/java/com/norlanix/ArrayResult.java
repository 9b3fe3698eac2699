/*
 * Wraps an array of route sheets as a response; getValue returns that array.
 */
package com.norlanix;

public class ArrayResult extends ResponseBase {
    public RouteSheet[] value;

    @Override
    public Object getValue() {
        return value;
    }
}
