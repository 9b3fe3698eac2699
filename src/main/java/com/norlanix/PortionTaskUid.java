/*
 * Holds a single uidPortionTask string, with no logic.
 */
package com.norlanix;

public class PortionTaskUid {
    public String uidPortionTask;
}
