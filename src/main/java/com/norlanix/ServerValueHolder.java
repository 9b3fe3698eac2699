/*
 * Timed response wrapper whose getValue returns the PrinterList held in value.
 */
package com.norlanix;

public class ServerValueHolder extends TimedResponseBase {
    public PrinterList value;

    @Override
    public PrinterList getValue() {
        return this.value;
    }
}
