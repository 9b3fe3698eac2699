package com.norlanix;

import android.text.TextUtils;

import app.gs1.DateUtils;
import app.gs1.ObjectConsumer;

/**
 * Takes the ware chosen among several found for a scanned barcode, applies the batch data read
 * from that barcode to it and goes on with the ware as when only one ware was found.
 */
public final class WareSelectListener implements ObjectConsumer {
    public final Inventory inventory;
    public final BatchInfo barcodeData;
    public final int kind;

    public WareSelectListener(Inventory inventory, BatchInfo barcodeData, int kind) {
        this.inventory = inventory;
        this.barcodeData = barcodeData;
        this.kind = kind;
    }

    @Override
    public void accept2(Object input) {
        Inventory inventory = this.inventory;
        WareInfo ware = (WareInfo) input;
        inventory.ware = ware;
        ware.Qty = 0.0;
        if (!TextUtils.isEmpty(barcodeData.series)) {
            ware.Series = barcodeData.series;
        }
        if (!DateUtils.isEmpty(barcodeData.shelfLife)) {
            ware.ShelfLife = barcodeData.shelfLife;
        }
        if (!DateUtils.isEmpty(barcodeData.prodactionDate)) {
            ware.ShelfLife = barcodeData.prodactionDate;
        }
        if (barcodeData.qty > 0.0) {
            ware.Qty = barcodeData.qty;
        }
        if (barcodeData.netWeight > 0.0) {
            ware.Qty = barcodeData.netWeight;
        }
        inventory.qtyFromBarcode = barcodeData.qty > 0.0 || barcodeData.netWeight > 0.0;
        if (inventory.settings.useMinStoreUnit && ware.measureKoefMinStoreUnit.doubleValue() != 0.0
                && !ware.measureKoefMinStoreUnit.equals(1.0)) {
            inventory.measureRatio = ware.measureKoefMinStoreUnit;
        } else {
            inventory.measureRatio = ware.MeasureMultiplier;
        }
        inventory.quantityEdit.setEnabled(true);
        inventory.applyWare(inventory.wareKeyEdit.getText().toString(), 1);
    }
}
