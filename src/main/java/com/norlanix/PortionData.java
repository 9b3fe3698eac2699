package com.norlanix;

import java.util.List;

public class PortionData {
    public List<Packaging> listPackaging;
    public PortionTaskLine currStrPortionTask;
    public List<ContainerInfo> listContainer;

    /**
     * The lists are stored as given, not copied.
     */
    public PortionData(List<Packaging> listPackaging, PortionTaskLine currPortionTask,
                       List<ContainerInfo> listContainers) {
        this.listPackaging = listPackaging;
        this.currStrPortionTask = currPortionTask;
        this.listContainer = listContainers;
    }
}
