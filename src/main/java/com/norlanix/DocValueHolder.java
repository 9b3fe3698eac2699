/*
 * Timed response wrapper whose getValue returns the TaskSnapshot held in value.
 */
package com.norlanix;

public class DocValueHolder extends TimedResponseBase {
    public TaskSnapshot value;

    @Override
    public TaskSnapshot getValue() {
        return this.value;
    }
}
