/*
 * Extends ResponseBase with a public value array that getValue returns as the same array
 * reference.
 */
package com.norlanix;

public class ListResponse2 extends ResponseBase {
    public ResponseValue[] value;

    @Override
    public ResponseValue[] getValue() {
        return this.value;
    }
}
