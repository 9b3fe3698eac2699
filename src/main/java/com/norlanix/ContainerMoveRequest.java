/*
 * Mutable request object that groups the lines to move, a target location, operation settings and
 * tare containers. Every field is public, and the constructor assigns them in parameter order.
 */
package com.norlanix;

import java.util.List;

public class ContainerMoveRequest {
    public List<OperationData2> containerList;
    public String location_to;
    public OperationSettings settings;
    public List<ContainerInfo3> containerListTare;

    public ContainerMoveRequest(List<OperationData2> containerList, String location_to, OperationSettings settings, List<ContainerInfo3> containerListTare) {
        this.containerList = containerList;
        this.location_to = location_to;
        this.settings = settings;
        this.containerListTare = containerListTare;
    }
}
