/*
 * Response wrapper whose getValue returns the held WareInfo array.
 */
package com.norlanix;

public class UnitArrayHolder extends ResponseBase {
    public WareInfo[] value;

    @Override
    public WareInfo[] getValue() {
        return this.value;
    }
}
