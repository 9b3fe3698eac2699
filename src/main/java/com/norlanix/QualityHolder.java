/*
 * Timed response wrapper whose getValue returns the held PortionTaskChange.
 */
package com.norlanix;

public class QualityHolder extends TimedResponseBase {
    public PortionTaskChange value;

    @Override
    public PortionTaskChange getValue() {
        return this.value;
    }
}
