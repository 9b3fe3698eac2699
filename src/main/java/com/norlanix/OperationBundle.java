/*
 * Container for one batch of container movements, held in the public OperationData array.
 */
package com.norlanix;

public class OperationBundle {
    public ContainerMovement[] OperationData;
}
