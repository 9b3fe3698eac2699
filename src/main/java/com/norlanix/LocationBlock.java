/*
 * Holds location and inventory UIDs and a nullable block Boolean, fixed at construction.
 */
package com.norlanix;

public class LocationBlock {
    final String locationUID;
    final String inventoryUID;
    final Boolean block;

    public LocationBlock(String locationUID, String inventoryUID, Boolean block) {
        this.locationUID = locationUID;
        this.inventoryUID = inventoryUID;
        this.block = block;
    }
}
