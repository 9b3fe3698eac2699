/*
 * Wraps a single container info as a response; getValue returns it typed as ContainerInfo3.
 */
package com.norlanix;

public class ContainerResult extends ResponseBase {
    public ContainerInfo3 value;
    @Override
    public ContainerInfo3 getValue() {
        return value;
    }
}
