/*
 * Dispatches clicks on OperationDelivery by mode. Mode 0 opens the start drawer, modes 1 and 4
 * both refresh cargos, mode 2 finishes loading, and mode 3 fetches all route sheets with true.
 * Mode 5 lists the cargo not yet loaded, and any other mode asks for confirmation before closing
 * the route sheet.
 */
package com.norlanix;

import android.text.TextUtils;
import android.view.View;

import app.adapter.MultiTypeAdapter;
import app.gs1.ActionResult;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.view.GravityCompat;

public final class OperationDeliveryClickListener implements View.OnClickListener {
    public final int mode;

    public final OperationDelivery delivery;

    public OperationDeliveryClickListener(OperationDelivery delivery, int i) {
        mode = i;
        this.delivery = delivery;
    }

    @Override
    public final void onClick(View v) {
        OperationDelivery delivery = this.delivery;
        switch(mode) {
            case 0:
                delivery.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 1: {
                int i = OperationDelivery.NONE;
                delivery.refreshCargos();
                return;
            }
            case 2: {
                int i = OperationDelivery.NONE;
                delivery.finishLoading();
                return;
            }
            case 3: {
                int i = OperationDelivery.NONE;
                delivery.fetchAllRouteSheets(true);
                return;
            }
            case 4: {
                int i = OperationDelivery.NONE;
                delivery.refreshCargos();
                return;
            }
            case 5: {
                // Requires a route sheet with a non-empty GUID; otherwise only a message is shown
                // and no request is made.
                RouteSheet2 routeSheet2 = delivery.routeSheet;
                if (routeSheet2 == null || TextUtils.isEmpty(routeSheet2.routeSheetGUID)) {
                    delivery.showFormattedMessage(R.string.operation_missing_route_sheet);
                    return;
                }
                // The request carries the route sheet GUID, an empty string and the delivery's
                // displayCargoShipment setting.
                ActionResult callServerResult = ApiClient.callServerResult("GetNotLoadCargos", new RouteSheetRequest(delivery.routeSheet.routeSheetGUID, "", delivery.displayCargoShipment), ArrayValueHolder.class, delivery);
                if (callServerResult.value.isPresent()) {
                    BarcodeTitle[] barcodeTitleArr = ((ArrayValueHolder) callServerResult.getValue()).value;
                    // An empty array shows the zero-positions message instead of an empty list
                    // dialog.
                    if (barcodeTitleArr.length != 0) {
                        boolean forbidToChooseUnscannedCargo = AppState.getInstance().settings.forbidToChooseUnscannedCargo;
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(delivery, 0);
                        builder.setAdapter(new MultiTypeAdapter(delivery, barcodeTitleArr), new ItemChoiceClickListener(delivery, forbidToChooseUnscannedCargo, barcodeTitleArr));
                        AlertDialog dialog = builder.create();
                        // Unscanned cargo may not be picked from the list
                        if (forbidToChooseUnscannedCargo) {
                            // This must come after create, since it replaces the item listener
                            // that setAdapter installed on the list view, so a tap on a row does
                            // nothing.
                            dialog.getListView().setOnItemClickListener(null);
                        }
                        dialog.show();
                        return;
                    }
                    delivery.showFormattedMessage(R.string.zero_delivery_positions);
                    return;
                }
                // A result without a value shows its message in an info dialog.
                androidx.activity.result.c.showInfoDialog(callServerResult.getMessage(), delivery);
                return;
            }
            default: {
                int i = OperationDelivery.NONE;
                delivery.getClass();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(delivery, 0);
                builder.setTitle(R.string.delivery_close_route_sheet);
                // Apply and cancel both go to DeliveryDialogClickListener, distinguished by modes
                // 5 and 6.
                builder.setPositiveButton(R.string.apply, new DeliveryDialogClickListener(delivery, 5));
                builder.setNegativeButton(R.string.cancel, new DeliveryDialogClickListener(delivery, 6));
                builder.show();
                return;
            }
        }
    }
}
