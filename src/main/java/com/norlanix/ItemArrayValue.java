/*
 * Response wrapper whose getValue returns the Location array held in value.
 */
package com.norlanix;

public class ItemArrayValue extends ResponseBase {
    public Location[] value;

    @Override
    public Location[] getValue() {
        return value;
    }
}
