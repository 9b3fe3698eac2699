/*
 * Response type whose value is an array of TareInfo3 entries.
 */
package com.norlanix;

public class ProductArrayResult extends ResponseBase {

    private TareInfo3[] value;

    @Override
    public TareInfo3[] getValue() {
        return value;
    }
}
