/*
 * Handles a choice in one of the inventory screen's dialogs: action 0 picks a ware from the
 * candidates and narrows the serial numbers to it, and any other action picks a location by its
 * index.
 */
package com.norlanix;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class InventoryDialogClickListener implements DialogInterface.OnClickListener
{

    public final int action;
    public final Inventory inventory;


    public InventoryDialogClickListener(Inventory inventory, int action)
    {
        this.action = action;
        this.inventory = inventory;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.action)
        {
            case 0:
                // which indexes wareCandidates; a new list is built with only the serials whose
                // BarcodeData.good_uid equals the chosen WareUID and then replaces serialNumbers,
                // so serials of other candidate wares are no longer in it.
                this.inventory.ware = (WareInfo) inventory.wareCandidates.get(which);
                ArrayList<SerialNumberData> arrayList = new ArrayList<>();
                for (SerialNumberData serialNumberData : (ArrayList<SerialNumberData>) inventory.serialNumbers)
                {
                    if (inventory.ware.WareUID.equals(serialNumberData.BarcodeData.good_uid))
                    {
                        arrayList.add(serialNumberData);
                    }
                }
                inventory.serialNumbers = arrayList;
                // The serial number screen opens with no barcode, so it starts from the narrowed list.
                inventory.openSerialNumbers("");
                inventory.updateMeasureUnits();
                return;
            default:
                inventory.locationIndex = which;
                inventory.showCurrentLocation();
        }
    }
}
