/*
 * Immutable request holding an operation code, a document id, a container barcode and container
 * properties as an array.
 */
package com.norlanix;

import java.util.ArrayList;

public class ContainerOperationRequest {
    private final String OperationCode;
    private final String DocUID;
    private final String BarcodeContainer;
    private final ContainerInfo2[] ContainerProp;

    public ContainerOperationRequest(String OperationCode,
                                     String DocUID,
                                     String BarcodeContainer,
                                     ArrayList<ContainerInfo2> ContainerProp) {
        this.OperationCode = OperationCode;
        this.DocUID = DocUID;
        this.BarcodeContainer = BarcodeContainer;
        // A null list becomes an empty array, so ContainerProp is never null; otherwise the list
        // is copied into a new array.
        this.ContainerProp = ContainerProp == null
                ? new ContainerInfo2[0]
                : ContainerProp.toArray(new ContainerInfo2[0]);
    }
}
