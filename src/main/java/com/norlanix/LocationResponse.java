/*
 * Response whose getValue returns the Location held in its value field.
 */
package com.norlanix;

public class LocationResponse extends ResponseBase {
    public Location value;

    @Override
    public Location getValue() {
        return this.value;
    }

}
