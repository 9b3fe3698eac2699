/*
 * Holds a document uid and a task uid, passed to the constructor in that order.
 */
package com.norlanix;

public class TaskDocument {
    String taskUid, uidDoc;

    public TaskDocument(String uidDoc, String taskUid) {
        this.uidDoc = uidDoc;
        this.taskUid = taskUid;
    }
}
