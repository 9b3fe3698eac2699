/*
 * Converts LocationItem values into a list of InventoryItem pairs, each holding the resource's
 * user UID and the location's locUID, in iteration order.
 */
package com.norlanix;

import java.util.ArrayList;

public class InventoryList extends FalseResult {
    ArrayList<InventoryItem> inventoryArray = new ArrayList<InventoryItem>();

    /**
     * An empty iterable leaves inventoryArray empty.
     */
    public InventoryList(Iterable<LocationItem> items ) {
        for (LocationItem item : items){
            inventoryArray.add(new InventoryItem(item));
        }
    }

    public static class InventoryItem {

        public InventoryItem(LocationItem item){
            resource = item.resource.getUserUID();
            location = item.location.locUID;
        }
        final String resource;
        final String location;
    }
}
