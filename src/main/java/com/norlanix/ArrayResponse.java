/*
 * Response wrapper whose payload is an array of ItemUnitInfo, returned by getValue.
 */
package com.norlanix;

public class ArrayResponse extends ResponseBase {
    public ItemUnitInfo[] value;

    @Override
    public ItemUnitInfo[] getValue() {
        return value;
    }
}
