/*
 * Response wrapper whose getValue returns the TaskData payload.
 */
package com.norlanix;

public class TaskResult extends ResponseBase {
    public TaskData value;

    @Override
    public TaskData getValue() {
        return value;
    }
}
