/*
 * Timed response wrapper whose getValue returns the TaskData2 held in value.
 */
package com.norlanix;

public class ItemValueHolder extends TimedResponseBase {
    public TaskData2 value;

    @Override
    public TaskData2 getValue() {
        return this.value;
    }
}
