/*
 * Holds an in-stock flag and a record UID, both fixed at construction.
 */
package com.norlanix;

public class RecordStockStatus {
    final Boolean InStock;
    final String RecordUID;

    public RecordStockStatus(Boolean inStock, String recordUid) {
        this.InStock = inStock;
        this.RecordUID = recordUid;
    }
}
