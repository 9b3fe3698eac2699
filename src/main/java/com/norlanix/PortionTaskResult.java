/*
 * Response whose getValue narrows the return type to PortionTaskData.
 */
package com.norlanix;

public class PortionTaskResult extends ResponseBase {

    public PortionTaskData value;

    @Override
    public PortionTaskData getValue() {
        return value;
    }
}
