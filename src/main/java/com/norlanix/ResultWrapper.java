/*
 * A ResponseBase whose getValue returns the SessionInfo in value.
 */
package com.norlanix;

public class ResultWrapper extends ResponseBase {
    public SessionInfo value;

    @Override
    public SessionInfo getValue() {
        return this.value;
    }
}
