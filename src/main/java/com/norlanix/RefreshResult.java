/*
 * Holds an InventoryResponse in a public field and returns it from getValue.
 */
package com.norlanix;

public class RefreshResult extends TimedResponseBase {
    public InventoryResponse value;

    @Override
    public InventoryResponse getValue() {
        return value;
    }

}
