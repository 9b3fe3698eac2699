/*
 * Routes each button of the Inventory screen by an action id set at construction. The branches
 * handle container choice, opening the drawer, stepping through locations, quantity entry, line
 * dialogs and the finish flow. All of them read and change state held on the shared Inventory
 * instance. Location stepping wraps around both ends of inventory.locations, and the finish flow
 * first adds any pending ware quantity and then confirms or accepts the count.
 */
package com.norlanix;

import app.gs1.SingleChoiceDialog;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import base.WareKeyBase;

import java.util.Iterator;
import androidx.core.view.GravityCompat;

public final class InventoryClickListener implements View.OnClickListener {
    public final int actionId;
    public final Inventory inventory;

    public InventoryClickListener(Inventory inventory, int i) {
        this.actionId = i;
        this.inventory = inventory;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Inventory inventory = this.inventory;
        switch (this.actionId) {
            case 0:
                // Offers inventory.wares with the current packaging passed in, and
                // InventoryCallbacks handles the choice.
                SingleChoiceDialog.showWithTitleRes(R.string.container, inventory.wares, inventory.packaging, new InventoryCallbacks(inventory), view.getContext());
                return;
            case 1:
                inventory.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 2:
                // Next location, wrapping to the start: with 3 locations, index 2 becomes 3, which
                // is at least the length, so it resets to 0.
                int i = inventory.locationIndex + 1;
                inventory.locationIndex = i;
                if (i >= inventory.locations.length) {
                    inventory.locationIndex = 0;
                }
                if (inventory.locationIndex < 0) {
                    inventory.locationIndex = inventory.locations.length - 1;
                }
                inventory.showCurrentLocation();
                return;
            case 3:
                int i2 = Inventory.NO_FLAG;
                inventory.showDialog(6);
                return;
            case 4:
                // Previous location, wrapping to the end: with 3 locations, index 0 becomes -1,
                // which is below zero, so it resets to 2.
                int i3 = inventory.locationIndex - 1;
                inventory.locationIndex = i3;
                if (i3 >= inventory.locations.length) {
                    inventory.locationIndex = 0;
                }
                if (inventory.locationIndex < 0) {
                    inventory.locationIndex = inventory.locations.length - 1;
                }
                inventory.showCurrentLocation();
                return;
            case 5:
                int i4 = Inventory.NO_FLAG;
                inventory.addQuantity();
                return;
            case 6:
                // Dialog 2 opens only when there is at least one inventory line and one of them is
                // selected; otherwise the click does nothing.
                if (inventory.inventoryData == null || inventory.inventoryData.size() == 0 || inventory.selectedLine == null) {
                    return;
                }
                inventory.showDialog(2);
                return;
            default:
                // The finish flow runs when WareKeyBase.isEmpty reports the quantity field as
                // filled, or when no ware key is pending.
                if (!WareKeyBase.isEmpty(inventory.quantityEdit) || TextUtils.isEmpty(inventory.wareKeyEdit.getText().toString().trim())) {
                    // A pending ware key is resolved first: the barcode is processed only if no
                    // ware is set yet. If the ware is still null, or addQuantity fails, the fields
                    // are cleared and no finish dialog appears.
                    String trim = inventory.wareKeyEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        if (inventory.ware == null) {
                            inventory.processWareBarcode(trim);
                        }
                        WareInfo wareInfo = inventory.ware;
                        if (wareInfo == null) {
                            inventory.clearWareFields();
                            return;
                        }
                        androidx.activity.result.c.updateInputType(inventory.quantityEdit, wareInfo);
                        inventory.updateMeasureUnits();
                        if (!inventory.addQuantity()) {
                            inventory.clearWareFields();
                            return;
                        }
                    }
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(inventory, 0);
                    // In quick mode the count is accepted at once when any line has a quantity
                    // above zero. If all lines are zero or there are none, a cancel confirmation
                    // is shown instead, and finishRequested is reset either way.
                    if (inventory.quickComplete) {
                        Iterator it = inventory.inventoryData.iterator();
                        boolean hasQuantity = false;
                        while (it.hasNext()) {
                            if (((GoodsLine) it.next()).Qty > 0.0d) {
                                hasQuantity = true;
                                break;
                            }
                        }
                        inventory.finishRequested = false;
                        if (!hasQuantity) {
                            alertDialogBuilder.setMessage(R.string.message_inventory_cancel);
                            alertDialogBuilder.setPositiveButton(R.string.action_yes, new InventoryDialogListener(inventory, 1));
                            alertDialogBuilder.setNegativeButton(R.string.action_no, new InventoryDialogListener(inventory, 2));
                            alertDialogBuilder.show();
                            return;
                        }
                        inventory.acceptInventory();
                        return;
                    }
                    // Outside quick mode there is always a confirmation, and its message depends
                    // on whether any lines exist; the listeners use modes 3 and 4.
                    alertDialogBuilder.setMessage(inventory.inventoryData.size() == 0 ? 2131886253 : 2131886254);
                    alertDialogBuilder.setPositiveButton(R.string.action_yes, new InventoryDialogListener(inventory, 3));
                    alertDialogBuilder.setNegativeButton(R.string.action_no, new InventoryDialogListener(inventory, 4));
                    alertDialogBuilder.show();
                    return;
                }
                return;
        }
    }
}
