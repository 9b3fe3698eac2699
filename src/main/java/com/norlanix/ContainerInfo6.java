/*
 * Identifies a container by UID, name and barcode, built either from explicit values or from the
 * matching fields of a PortionTask2. Two instances are equal when either the UID or the barcode
 * matches, and hashCode is a class-wide constant so it stays consistent with that.
 */
package com.norlanix;

import java.util.Objects;

public class ContainerInfo6 {

    public String uidContainer;
    public String container;
    public String containerBarcode;

    public ContainerInfo6(String uidContainer, String container, String containerBarcode) {
        this.uidContainer = uidContainer;
        this.container = container;
        this.containerBarcode = containerBarcode;
    }

    public ContainerInfo6(PortionTask2 task) {
        this.uidContainer = task.uidContainer;
        this.container = task.container;
        this.containerBarcode = task.containerBarcode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Example: UID A with barcode X equals UID B with barcode X, and two null UIDs also count
        // as a match.
        ContainerInfo6 that = (ContainerInfo6) o;
        // совпадение по УИД или по штрихкоду
        return Objects.equals(uidContainer, that.uidContainer) || Objects.equals(containerBarcode, that.containerBarcode);
    }

    @Override
    public int hashCode() {
        // equals matches on uid or barcode, so neither field can feed the hash
        return ContainerInfo6.class.hashCode();
    }
}
