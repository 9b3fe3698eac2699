/*
 * Handles a button click in a dialog on the inventory screen, with kind choosing the action. Kind
 * 0 sends a refresh for the current location that pairs a batch built from the form fields with a
 * batch built from the selected line, then clears the selection. Kinds 1 and 2 set forceAccept to
 * true or false before accepting. Kinds 3 and 5 accept without touching forceAccept. Kind 4 and
 * every other value move focus to the first empty field or button, and the which argument is never
 * read.
 */
package com.norlanix;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class InventoryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Inventory inventory;

    public InventoryDialogListener(Inventory inventory, int kind) {
        this.kind = kind;
        this.inventory = inventory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                InventoryLocation invUid = this.inventory.currentLocation;
                Inventory inv = this.inventory;
                String requestUid = invUid.InvUID;
                String invNumber = invUid.LocUID;

                // This first batch takes only the date type, quality, container text and packaging
                // from the form; ware, series and shelf life are empty strings, quantities are
                // zero and the serial list is new and empty. When packaging is null a fixed UID
                // string is used, so packaging.uid is never read on null.
                ShipmentBatch invUnit = new ShipmentBatch("", "", "", inv.stockDateType.getValue(), 0d, inv.selectedQuality.GUIDQuality, inv.containerEdit.getText().toString(), new ArrayList(),0,0d,0d, ((inv.packaging == null) ? "00000000-0000-0000-0000-000000000000" : inv.packaging.uid), null);
                Inventory inv2 = this.inventory;
                // This second batch copies ware, series, shelf life, quality, container, tare
                // weight and batch properties from selectedLine, plus the screen's serial numbers,
                // so selectedLine must be non-null when kind 0 runs.
                ShipmentBatch invUnit2 = new ShipmentBatch(inv2.selectedLine.WareUID, inv2.selectedLine.Series, inv2.selectedLine.ShelfLife, inv2.stockDateType.getValue(), 0d, inv2.selectedLine.GUIDQuality, inv2.selectedLine.Container, inv2.serialNumbers,0,inv2.selectedLine.tareWeight,0d, (inv2.packaging == null) ? "00000000-0000-0000-0000-000000000000" : inv2.packaging.uid, inv2.selectedLine.batchProperties);
                this.inventory.refreshData(requestUid, invNumber, invUnit, invUnit2, Boolean.TRUE);

                Inventory inv3 = this.inventory;
                // The selection is cleared only after both batches have been built from it and
                // refreshData has been called.
                inv3.selectedLine = null;
                break;
            case 1:
                // forceAccept is set before acceptInventory so that call sees the chosen value;
                // kind 2 resets it to false the same way.
                this.inventory.forceAccept = true;
                this.inventory.acceptInventory();
                break;
            case 2:
                this.inventory.forceAccept = false;
                this.inventory.acceptInventory();
                break;
            case 3:
                Inventory inv4 = this.inventory;
                int i = Inventory.INITIAL_INDEX;
                inv4.acceptInventory();
                break;
            case 4:
                Inventory inv5 = this.inventory;
                int i2 = Inventory.INITIAL_INDEX;
                inv5.focusFirstEmptyOrButton(false);
                break;
            case 5:
                Inventory inv6 = this.inventory;
                int i3 = Inventory.INITIAL_INDEX;
                inv6.acceptInventory();
                break;
            default:
                Inventory inv7 = this.inventory;
                int i4 = Inventory.INITIAL_INDEX;
                inv7.focusFirstEmptyOrButton(false);
                break;
        }

    }
}
