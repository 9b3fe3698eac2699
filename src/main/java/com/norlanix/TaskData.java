/*
 * Task payload holding operation and document arrays and a resource-block flag; its getters return
 * the arrays themselves.
 */
package com.norlanix;

public class TaskData {
    public boolean isBlockedByResource;

    OperationInfo[] opList;

    public OperationInfo[] getopList() {
        return opList;
    }
    
    OperationDocument[] docList;

    public OperationDocument[] getdocList() {
        return docList;
    }    
}
