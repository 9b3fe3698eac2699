/*
 * Response wrapper whose getValue override returns the UserInfo array stored in value.
 */
package com.norlanix;

public class ArrayValueHolder2 extends ResponseBase {
    public UserInfo[] value;

    @Override
    public UserInfo[] getValue() {
        return this.value;
    }
}
