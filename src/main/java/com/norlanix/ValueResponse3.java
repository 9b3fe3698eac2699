/*
 * A ResponseBase whose getValue returns the BarcodeCheck in value, typed as Object.
 */
package com.norlanix;

public class ValueResponse3 extends ResponseBase {
    public BarcodeCheck value;

    @Override
    public Object getValue() {
        return this.value;
    }
}
