/*
 * Acts when a delivery input field loses focus; gaining focus triggers nothing. Mode 0 fetches the
 * route sheet, mode 1 checks the additional barcode, and any other mode loads the cargo. Each
 * action runs only when its field is not empty and its readiness flag on OperationDelivery is set.
 */
package com.norlanix;

import android.text.TextUtils;
import android.view.View;

import base.WareKeyBase;

public final class OperationDeliveryFocusListener implements View.OnFocusChangeListener {
    public final int mode;

    public final OperationDelivery delivery;

    public OperationDeliveryFocusListener(OperationDelivery delivery, int i) {
        mode = i;
        this.delivery = delivery;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        OperationDelivery delivery = this.delivery;
        switch(mode) {
            case 0:
                if (!hasFocus) {
                    // Fetches only when the route sheet field has text and routeSheetLoaded is
                    // set.
                    if (!WareKeyBase.isEmpty(delivery.routeSheetField) && delivery.routeSheetLoaded) {
                        delivery.fetchRouteSheet();
                    }
                } else {
                    int i = OperationDelivery.NONE;
                    delivery.getClass();
                }
                break;
            case 1:
                if (!hasFocus) {
                    // After checking the additional barcode, all route sheets are fetched with
                    // false, but only while the route sheet field is still empty.
                    if (delivery.barcodeChecked && !WareKeyBase.isEmpty(delivery.additionalBarcodeField)) {
                        delivery.checkAdditionalBarcode(false);
                        if (TextUtils.isEmpty(delivery.routeSheetField.getText().toString())) {
                            delivery.fetchAllRouteSheets(false);
                        }
                    }
                } else {
                    int i = OperationDelivery.NONE;
                    delivery.getClass();
                }
                break;
            default:
                if (!hasFocus) {
                    // Loads cargo only when the scan field has text and cargoLoaded is set.
                    if (!WareKeyBase.isEmpty(delivery.cargoScanField) && delivery.cargoLoaded) {
                        delivery.loadCargo();
                    }
                } else {
                    int i = OperationDelivery.NONE;
                    delivery.getClass();
                }
                break;
        }
    }
}
