/*
 * Pairs a document identifier with its container list; the constructor stores the list reference
 * as given.
 */
package com.norlanix;

import java.util.List;

public  class DocContainers {
    final String doc_uid;
    final List<ContainerInfo3> containerList;
    public DocContainers (String doc_uid,List<ContainerInfo3> containerList){
        this.doc_uid=doc_uid;
        this.containerList=containerList;
    }
}
