/*
 * A TimedResponseBase whose getValue returns the TaskData2 in value.
 */
package com.norlanix;

public class DocValueResult extends TimedResponseBase {
    public TaskData2 value;

    @Override
    public TaskData2 getValue() {
        return this.value;
    }
}
