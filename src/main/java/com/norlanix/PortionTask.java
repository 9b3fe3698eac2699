/*
 * Holds one UID string, fixed at construction.
 */
package com.norlanix;

public class PortionTask {
    final String uidPortionTask;

    public PortionTask(String uidPortionTask) {
        this.uidPortionTask = uidPortionTask;
    }
}
