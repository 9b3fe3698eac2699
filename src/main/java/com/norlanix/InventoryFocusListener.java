/*
 * Reacts to focus changes on the inventory screen's input fields, with kind choosing the field.
 * Kind 0 is the location field and acts only when focus leaves it. Kinds 1 and 2 and every other
 * value stand for the quantity, box mass and unboxed quantity fields, and act only when those
 * fields gain focus. The opposite focus direction in each case starts no screen action.
 */
package com.norlanix;

import android.view.View;

import base.WareKeyBase;

/**
 * Обработчик события фокусировки полей ввода.
 */
public final class InventoryFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Inventory inventory;

    public InventoryFocusListener(Inventory inventory, int kind) {
        this.kind = kind;
        this.inventory = inventory;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if ( hasFocus ) {
                    Inventory inv = this.inventory;
                    int i = Inventory.INITIAL_INDEX;
                    inv.getClass();

                } else {
                    // Leaving the location field starts a lookup only when the field holds text and
                    // it was edited since the last lookup.
                    if ( !WareKeyBase.isEmpty(this.inventory.locationEdit) ) {
                        // This listener only reads dataChanged and never clears it.
                        if ( this.inventory.dataChanged ) {
                            this.inventory.onLocationEntered();
                        }
                    }
                }
                break;
            case 1:
                if ( hasFocus ) {
                    // Selecting all of the text on focus gain makes the next typed entry replace
                    // the old quantity instead of adding to it; the box mass and unboxed quantity
                    // cases below work the same way.
                    this.inventory.quantityEdit.selectAll();
                } else {
                    Inventory inv = this.inventory;
                    int i = Inventory.INITIAL_INDEX;
                    inv.getClass();

                }
                break;
            case 2:
                if ( hasFocus ) {
                    this.inventory.boxMassEdit.selectAll();
                } else {
                    Inventory inv = this.inventory;
                    int i = Inventory.INITIAL_INDEX;
                    inv.getClass();
                }
                break;
            default:
                if ( hasFocus ) {
                    this.inventory.unboxedQtyEdit.selectAll();
                } else {
                    Inventory inv = this.inventory;
                    int i = Inventory.INITIAL_INDEX;
                    inv.getClass();
                }
        }
    }
}
