/*
 * A timed response whose value is a TaskData3, returned by getValue.
 */
package com.norlanix;

public  class ObjectValueItem extends TimedResponseBase {
    public TaskData3 value;

    @Override // com.norlanix.TimedResponseBase
    public TaskData3 getValue() {
        return this.value;
    }
}
