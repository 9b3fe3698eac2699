/*
 * Exposes its value field as a SerialNumberData array through getValue.
 */
package com.norlanix;

public class ValuesResponse extends ResponseBase {
    public SerialNumberData[] value;

    @Override
    public SerialNumberData[] getValue() {
        return value;
    }
}
