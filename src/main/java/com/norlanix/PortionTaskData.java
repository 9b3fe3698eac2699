/*
 * Carries two lists of PortionTask2: tasks and task groups.
 */
package com.norlanix;

import java.util.List;

public class PortionTaskData {
    public List<PortionTask2> portionTask;
    public List<PortionTask2> portionTaskGroup;
}
