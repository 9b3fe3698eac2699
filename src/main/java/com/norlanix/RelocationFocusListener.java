/*
 * Handles focus changes on the relocation screen's inputs by an action id set at construction.
 * Losing focus triggers the follow-up for that field: ids 0 and 2 resolve pending inputs, id 1
 * looks up the ware, and other ids validate the quantity. Gaining focus does nothing, except for
 * id 1, which selects the barcode text.
 */
package com.norlanix;

import android.view.View;

import base.WareKeyBase;

public final class RelocationFocusListener implements View.OnFocusChangeListener {
    public final int actionId;
    public final RelocationActivity activity;

    public RelocationFocusListener(RelocationActivity relocationActivity, int i) {
        this.actionId = i;
        this.activity = relocationActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.actionId) {
            case 0:
                int i = RelocationActivity.NO_FLAG;
                if (z) {
                    this.activity.getClass();
                    return;
                } else {
                    this.activity.resolvePendingInputs();
                    return;
                }
            case 1:
                if (z) {
                    // Selecting all the text makes the next scan or typed entry replace the old
                    // barcode instead of appending to it.
                    this.activity.barcodeEdit.selectAll();
                    return;
                } else if (!WareKeyBase.isEmpty(this.activity.barcodeEdit) && this.activity.needsWareLookup) {
                    this.activity.lookupWareIfNeeded();
                    return;
                } else {
                    return;
                }
            case 2:
                int i2 = RelocationActivity.NO_FLAG;
                if (z) {
                    this.activity.getClass();
                    return;
                } else {
                    this.activity.resolvePendingInputs();
                    return;
                }
            default:
                int i3 = RelocationActivity.NO_FLAG;
                if (z) {
                    this.activity.getClass();
                    return;
                } else {
                    this.activity.validateQuantity();
                    return;
                }
        }
    }
}
