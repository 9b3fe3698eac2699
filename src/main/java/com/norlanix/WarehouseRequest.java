/*
 * Request holding a single warehouse UID, which is final and set by the constructor.
 */
package com.norlanix;

public class WarehouseRequest {
    final String warehouseUID;

    public WarehouseRequest(String warehouseUID) {
        this.warehouseUID = warehouseUID;
    }
}
