/*
 * Server response whose payload is a ContainerSettings, returned by getValue.
 */
package com.norlanix;

public class ContainerInfoResponse extends ResponseBase {
    public ContainerSettings value;

    @Override 
    public ContainerSettings getValue() {
        return value;
    }
}
