/*
 * Deferred actions for the Inventory screen, packaged as Runnables so they can be posted and run
 * later. Kind 0 opens the remains screen for the current ware; any other kind opens a stock picker
 * dialog for that ware.
 */
package com.norlanix;

import app.picker.StockPickerDialog;
import app.navigation.AppUtils;

public final class InventoryTask implements Runnable {
    public final Inventory inventory;
    public final int kind;

    /**
     * The receiver is stored for use in run; nothing is read from it until then.
     */
    public InventoryTask(Inventory receiver, int i) {
        this.kind = i;
        this.inventory = receiver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Passes inventory.ware even when it is null; only the other branch checks for that.
            case 0:
                Inventory inventory = this.inventory;
                AppUtils.startRemainsWareActivity(inventory.ware, inventory);
                return;
            default:
                Inventory inventory2 = this.inventory;
                // With no ware selected the picker is not shown and the task does nothing.
                if (inventory2.ware != null) {
                    InventoryLocation location = inventory2.currentLocation;
                    // The picker gets a Location built from the current location's LocUID, with
                    // empty name and barcode, or null when no location is set.
                    StockPickerDialog.newInstance(inventory2.ware, location == null ? null : new Location(location.LocUID, "", ""), false, true, null, null).show(inventory2.getSupportFragmentManager(), StockPickerDialog.class.getCanonicalName());
                    return;
                }
                return;
        }
    }
}
