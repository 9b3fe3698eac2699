/*
 * Timed response wrapper whose getValue returns the DocumentDataBundle held in value.
 */
package com.norlanix;

public class LocationValueHolder extends TimedResponseBase {
    public DocumentDataBundle value;

    @Override
    public DocumentDataBundle getValue() {
        return this.value;
    }
}
