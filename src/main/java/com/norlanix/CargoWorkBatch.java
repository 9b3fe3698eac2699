/*
 * Immutable bundle of source ContainerInfo5 records, a container identifier, a cargo flag and a
 * list of ResourceAssignment entries. The array and the list are kept by reference as passed, not
 * copied.
 */
package com.norlanix;

import java.util.ArrayList;

public class CargoWorkBatch {
    final boolean isCargo;

    final ContainerInfo5[] SourceData;

    final String CUIDContainerIn;
    private final ArrayList<ResourceAssignment> works;

    public CargoWorkBatch(ContainerInfo5[] sourceData, String CUIDContainerIn, boolean isCargo,
         ArrayList<ResourceAssignment> works) {

        SourceData = sourceData;
        this.CUIDContainerIn = CUIDContainerIn;
        this.isCargo = isCargo;
        this.works = works;

    }
}
