/*
 * Immutable value that holds a cell UID, a container UID and a counterparty UID. Equality, hashing
 * and the text form are all built from these three. Two references are equal only when both are
 * this class and all three strings match, with nulls counting as matches.
 */
package com.norlanix;

import java.util.Arrays;

import base.WareKeyBase;

public final class CellContainerRef extends WareKeyBase {
    private final String cellUid;

    private final String containeruid;

    private final String counterpartyUid;

    public CellContainerRef(String cellUid, String containeruid, String counterpartyUid) {
        this.cellUid = cellUid;
        this.containeruid = containeruid;
        this.counterpartyUid = counterpartyUid;
    }

    public String cellUid() {
        return this.cellUid;
    }

    public String containeruid() {
        return this.containeruid;
    }

    public String counterpartyUid() {
        return this.counterpartyUid;
    }

    @Override
    public final boolean equals(Object other) {
        // Arrays.equals compares the fields pairwise with null-safe equals, so two refs whose UIDs
        // are all null are equal. The class check runs before the cast, which rules out other
        // types.
        return this == other || other != null && this.getClass() == other.getClass() && Arrays.equals(new Object[]{this.cellUid, this.containeruid, this.counterpartyUid}, new Object[]{((CellContainerRef)other).cellUid, ((CellContainerRef)other).containeruid, ((CellContainerRef)other).counterpartyUid});
    }

    @Override
    public final int hashCode() {
        // The class hash is mixed in after the field hash. Equal objects still hash alike, because
        // equals also requires the same class.
        return Arrays.hashCode(new Object[]{this.cellUid, this.containeruid, this.counterpartyUid}) * 31 + this.getClass().hashCode();
    }

    @Override
    public final String toString() {
        Object[] rawObjects = new Object[]{this.cellUid, this.containeruid, this.counterpartyUid};

        String[] names;
        // The literal is never empty, so the split always gives three names in the same order as
        // rawObjects.
        if ("cellUid;containeruid;counterpartyUid".length() == 0) {
            names = new String[0];
        } else {
            names = "cellUid;containeruid;counterpartyUid".split(";");
        }

        // Example output: CellContainerRef[cellUid=A1, containeruid=null, counterpartyUid=C7].
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(rawObjects[i]);
            // The separator is added only between entries, so there is no trailing comma before
            // the closing bracket.
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");

        return sb.toString();
    }
}
