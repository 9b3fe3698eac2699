/*
 * Groups the packaging ratios, the current portion task and the container list into one mutable
 * holder. The constructor keeps the given list references as they are.
 */
package com.norlanix;

import java.util.List;

public class PortionData {
    public List<PackagingRatios> listPackaging;
    public PortionTask2 currStrPortionTask;
    public List<ContainerInfo> listContainer;

    public PortionData(List<PackagingRatios> listPackaging, PortionTask2 currPortionTask,
                       List<ContainerInfo> listContainers) {
        this.listPackaging = listPackaging;
        this.currStrPortionTask = currPortionTask;
        this.listContainer = listContainers;
    }
}
