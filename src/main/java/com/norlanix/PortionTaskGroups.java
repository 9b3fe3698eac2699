/*
 * Holds two lists of PortionTask2, portionTask and portionTaskGroup, with no logic.
 */
package com.norlanix;

import java.util.List;

public class PortionTaskGroups {
    public List<PortionTask2> portionTask;
    public List<PortionTask2> portionTaskGroup;
}
