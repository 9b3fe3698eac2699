/*
 * Holds the outcome of an operation: a cell balance flag, left quantity, hash, messages,
 * notifications and portion tasks, all public and mutable.
 */
package com.norlanix;

import java.util.List;

public class OperationResult {
    public boolean CheckCellBalance;
    public double CountLeftCQty;
    public String OperationHash;
    public String OperationMessage;
    public String completionMessage;
    public double countPS;
    public List<AppNotification> notificationsList;
    public List<PortionTask2> portionTask;
    public List<PortionTask2> portionTaskGroup;
}
