/*
 * Immutable triple of cell, record and container identifiers; it defines no equals or hashCode, so
 * two keys compare by identity.
 */
package com.norlanix;

public class CellRecordKey {
    final String cellUID;
    final String recordUID;
    final String containerUID;
    public CellRecordKey(String cellUID, String recordUID, String containerUID) {
        this.cellUID=cellUID;
        this.recordUID=recordUID;
        this.containerUID=containerUID;
    }
}
