/*
 * Routes key events from the inventory screen's input fields to the owning Inventory activity, one
 * listener per field with kind choosing the behaviour. Each branch acts only on an Enter key
 * release (key code 66, action 1) and otherwise returns false so the view handles the key itself.
 * Most branches move focus to the next empty field or button; the ware field processes the typed
 * barcode, the quantity field adds the amount, and the fallback branch resolves a location
 * barcode.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

import base.WareKeyBase;

public final class InventoryKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Inventory inventory;

    /**
     * Kind is fixed at construction and selects the branch in onKey; any value outside 0 to 5
     * falls to the location-barcode branch.
     */
    public InventoryKeyListener(Inventory inventory, int i) {
        this.kind = i;
        this.inventory = inventory;
    }

    // Handles the Enter key release for the Inventory input fields
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        Inventory inventory = this.inventory;
        // Returning true consumes the event; the keyCode parameter is ignored and the code is read
        // from keyEvent, so a null event is never handled.
        switch (this.kind) {
            // Enter here first records the location entry, then moves focus passing false, unlike
            // kinds 1 to 3, which pass true.
            case 0: {
                int flag = Inventory.DEFAULT_FLAG;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    inventory.onLocationEntered();
                    inventory.focusFirstEmptyOrButton(false);
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                int flag = Inventory.DEFAULT_FLAG;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    inventory.focusFirstEmptyOrButton(true);
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                int flag = Inventory.DEFAULT_FLAG;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    inventory.focusFirstEmptyOrButton(true);
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                int flag = Inventory.DEFAULT_FLAG;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    inventory.focusFirstEmptyOrButton(true);
                } else {
                    handled = false;
                }
                return handled;
            }
            // Units are refreshed both before and after the barcode is processed; an empty ware
            // field just moves focus.
            case 4: {
                int flag = Inventory.DEFAULT_FLAG;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    inventory.updateMeasureUnits();
                    if (inventory.wareKeyEdit.getText().toString().trim().isEmpty()) {
                        inventory.focusFirstEmptyOrButton(false);
                    } else {
                        inventory.processWareBarcode(inventory.wareKeyEdit.getText().toString().trim());
                        // After processing, the quantity field's input type is set from whatever
                        // inventory.ware now holds.
                        androidx.activity.result.c.updateInputType(inventory.quantityEdit, inventory.ware);
                        inventory.updateMeasureUnits();
                        // Focus advances only when no ware candidates remain; otherwise it stays
                        // on the current field.
                        if (inventory.wareCandidates.isEmpty()) {
                            inventory.focusFirstEmptyOrButton(false);
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Enter on this field calls addQuantity and does not move focus.
            case 5: {
                int flag = Inventory.DEFAULT_FLAG;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    inventory.addQuantity();
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                int flag = Inventory.DEFAULT_FLAG;
                // Blank location text is treated like a non-Enter key and left to the view.
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1 && !WareKeyBase.isBlank(inventory.locationEdit)) {
                    Location locationByBarcode = androidx.activity.result.c.getLocationByBarcode(inventory.locationEdit.getText().toString(), inventory, Boolean.FALSE);
                    if (locationByBarcode != null) {
                        // Only a location of type 1 is written into the field; another type clears
                        // it and shows the select-land dialog, and an unresolved barcode just
                        // clears it.
                        if (locationByBarcode.locType == 1) {
                            inventory.locationEdit.setText(locationByBarcode.locName);
                            inventory.focusFirstEmptyOrButton(false);
                        } else {
                            inventory.locationEdit.setText("");
                            androidx.activity.result.c.showInfoDialog(inventory.getString(R.string.dialog_select_land, new Object[0]),
                                                                inventory);
                        }
                    } else {
                        inventory.locationEdit.setText("");
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
