/*
 * One listener class serves several OperationDelivery dialogs, and the mode fixed at construction
 * picks what onClick does. Modes 0 and 5 send "LoadAllCargos" or "ClearAllCargos" through
 * c.fetchOrShowError with the route sheet GUID. On a true BooleanResult2 they shift the counts of
 * all rows in cargoItems to one side and rebuild the list adapter. Mode 2 uses the clicked index
 * to pick a route sheet, mode 3 calls checkAdditionalBarcode(true), mode 4 clears that field, mode
 * 7 calls loadRouteSheet, and the remaining modes only move focus.
 */
package com.norlanix;

import android.content.DialogInterface;

import androidx.activity.result.c;
import app.adapter.MultiTypeAdapter;

public final class DeliveryDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 7 have their own branch; any other value takes the default, which like modes 1
     * and 6 just calls focusFirstEmptyOrButton(false).
     */
    public final int mode;
    public final OperationDelivery delivery;

    public DeliveryDialogClickListener(OperationDelivery operationDelivery, int i) {
        this.mode = i;
        this.delivery = operationDelivery;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OperationDelivery operationDelivery = this.delivery;
        switch (this.mode) {
            case 0:
                // This mode requires operationDelivery.routeSheet to be set, since its GUID is
                // read directly.
                BooleanResult2 booleanResult22 = (BooleanResult2) c.fetchOrShowError("LoadAllCargos", new RouteSheetRequest(operationDelivery.routeSheet.routeSheetGUID, "", operationDelivery.displayCargoShipment), BooleanResult2.class, true, operationDelivery);
                // A null result or a false value leaves rows, list and progress as they were.
                if (booleanResult22 != null && booleanResult22.value) {
                    // Both counts are unboxed, so they must be non-null; e.g. loaded 3 and
                    // notLoaded 2 become loaded 5 and notLoaded 0.
                    for (LoadRow next2 : operationDelivery.cargoItems) {
                        int i5 = next2.loaded;
                        next2.loaded = next2.notLoaded.intValue() + i5;
                        next2.notLoaded = 0;
                        // fact is the count still to load that the finish prompt sums.
                        next2.fact = 0;
                    }
                    // A new adapter is set instead of notifying the old one, so the list redraws
                    // from the changed rows; displayCargoShipment chooses shipments or items as
                    // the source.
                    if (operationDelivery.displayCargoShipment) {
                        operationDelivery.cargoList.setAdapter(new MultiTypeAdapter(operationDelivery, operationDelivery.cargoShipments));
                    } else {
                        operationDelivery.cargoList.setAdapter(new MultiTypeAdapter(operationDelivery, operationDelivery.cargoItems));
                    }
                    operationDelivery.updateProgress();
                    return;
                }
                return;
            case 1:
                int i3 = OperationDelivery.NONE;
                operationDelivery.focusFirstEmptyOrButton(false);
                return;
            case 2:
                // Here i is the clicked position and must be a valid index into routeSheets; the
                // status line shows that sheet's cellout, or "-" when it is empty.
                operationDelivery.routeSheetField.setText(operationDelivery.routeSheets[i].routesheet_bc);
                operationDelivery.statusText.setText(operationDelivery.getString(2131886492, operationDelivery.routeSheets[i].cellout.isEmpty() ? "-" : operationDelivery.routeSheets[i].cellout));
                operationDelivery.fetchRouteSheet();
                operationDelivery.focusFirstEmptyOrButton(false);
                return;
            case 3:
                int i4 = OperationDelivery.NONE;
                operationDelivery.checkAdditionalBarcode(true);
                return;
            case 4:
                operationDelivery.additionalBarcodeField.setText("");
                operationDelivery.focusFirstEmptyOrButton(false);
                return;
            case 5:
                RouteSheet2 routeSheet = operationDelivery.routeSheet;
                // Without a loaded route sheet, mode 5 returns without a request.
                if (routeSheet != null) {
                    BooleanResult2 booleanResult2 = (BooleanResult2) c.fetchOrShowError("ClearAllCargos", new RouteSheetRequest(routeSheet.routeSheetGUID, "", operationDelivery.displayCargoShipment), BooleanResult2.class, true, operationDelivery);
                    if (booleanResult2 != null && booleanResult2.value) {
                        // The reverse of mode 0: loaded 5 and notLoaded 0 become loaded 0 and
                        // notLoaded 5, and fact is set back to 5.
                        for (LoadRow next : operationDelivery.cargoItems) {
                            int i2 = next.notLoaded;
                            next.notLoaded = next.loaded.intValue() + i2;
                            next.loaded = 0;
                            next.fact = next.notLoaded;
                        }
                        if (operationDelivery.displayCargoShipment) {
                            operationDelivery.cargoList.setAdapter(new MultiTypeAdapter(operationDelivery, operationDelivery.cargoShipments));
                            return;
                        } else {
                            operationDelivery.cargoList.setAdapter(new MultiTypeAdapter(operationDelivery, operationDelivery.cargoItems));
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                int i6 = OperationDelivery.NONE;
                operationDelivery.focusFirstEmptyOrButton(false);
                return;
            case 7:
                int i7 = OperationDelivery.NONE;
                operationDelivery.loadRouteSheet();
                return;
            default:
                int i8 = OperationDelivery.NONE;
                operationDelivery.focusFirstEmptyOrButton(false);
                return;
        }
    }
}
