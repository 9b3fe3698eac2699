/*
 * Response wrapper whose getValue returns the held RemainsDescriptions.
 */
package com.norlanix;

public class PackingHolder extends ResponseBase {
    public RemainsDescriptions value;

    @Override
    public RemainsDescriptions getValue() {
        return this.value;
    }
}
