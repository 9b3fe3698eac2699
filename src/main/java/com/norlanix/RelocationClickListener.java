/*
 * Routes the relocation screen's buttons by an action id fixed at construction. The branches cover
 * packaging choice, opening the drawer, and the confirm step. The confirm step builds a
 * StockMovementRecord from the screen's fields, posts it as MoveArbitraryAccept, and resets the
 * form only when the server answers true. State is read from and written back to the shared
 * RelocationActivity.
 */
package com.norlanix;

import app.gs1.SingleChoiceDialog;
import android.view.View;

import base.WareKeyBase;

import java.util.ArrayList;
import androidx.core.view.GravityCompat;

public final class RelocationClickListener implements View.OnClickListener {
    public final int actionId;
    public final RelocationActivity activity;

    public RelocationClickListener(RelocationActivity relocationActivity, int i) {
        this.actionId = i;
        this.activity = relocationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RelocationActivity relocationActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // Offers pendingRequests with the current packagingRatios passed in, and
                // RelocationCallbacks mode 3 handles the choice.
                SingleChoiceDialog.showWithTitleRes(R.string.container, relocationActivity.pendingRequests, relocationActivity.packagingRatios, new RelocationCallbacks(relocationActivity, 3), view.getContext());
                return;
            case 1:
                int i = RelocationActivity.NO_FLAG;
                // Focus is moved first, and sending goes ahead only if the confirm button still
                // has focus afterwards; otherwise the click ends without a request.
                relocationActivity.focusWareInput();
                if (!relocationActivity.confirmButton.isFocused()) {
                    return;
                }
                // An empty quantity counts as 0, and the value is scaled by measureKoef into base
                // units, for example 3 entered with a factor of 12 sends 36.0.
                double qty = WareKeyBase.isEmpty(relocationActivity.quantityEdit) ? 0.0d : Double.parseDouble(relocationActivity.quantityEdit.getText().toString());
                WareInfo wareInfo = relocationActivity.currentWare;
                double koef;
                String wareUid;
                String series;
                String shelfLife;
                // With no ware chosen, the factor is 1.0 and the ware UID, series and shelf life
                // are sent as empty strings; a null series is also sent as "".
                if (wareInfo == null) {
                    koef = 1.0d;
                    wareUid = "";
                    series = "";
                    shelfLife = "";
                } else {
                    koef = relocationActivity.measureKoef;
                    wareUid = wareInfo.WareUID;
                    String wareSeries = wareInfo.Series;
                    if (wareSeries == null) {
                        wareSeries = "";
                    }
                    series = wareSeries;
                    shelfLife = wareInfo.ShelfLife;
                }
                Double totalQty = Double.valueOf(qty * koef);
                ArrayList measures = android.support.v4.media.session.a_2.r(relocationActivity, relocationActivity.measureKoefList);
                WareInfo selectedWare = relocationActivity.currentWare;
                PackagingRatios unitRequest = relocationActivity.packagingRatios;
                // The record combines the source location and cell barcodes, both container texts,
                // the checkbox state, the measures list and the packaging UID. When no packaging
                // is chosen, a fixed UID string is sent instead.
                StockMovementRecord stockMovementRecord = new StockMovementRecord(relocationActivity.location.locBC, wareUid, series, shelfLife,
                        selectedWare == null ? null : selectedWare.batchPropertiesRef, totalQty,
                        relocationActivity.cell.locBC, relocationActivity.containerEdit.getText().toString(),
                        relocationActivity.targetContainerEdit.getText().toString(), relocationActivity.containerCheck.isChecked(), measures,
                        unitRequest == null ? "00000000-0000-0000-0000-000000000000" : unitRequest.uid);
                new BooleanResult2();
                BooleanResult2 booleanResult2 = (BooleanResult2) androidx.activity.result.c.fetchOrShowError("MoveArbitraryAccept", stockMovementRecord, BooleanResult2.class, true, relocationActivity);
                // Only a non-null result whose value is true resets the form. A null result or a
                // false value keeps every field, so the user can retry.
                if (booleanResult2 != null) {
                    Boolean bool = booleanResult2.value;
                    if (bool != null && bool.booleanValue()) {
                        relocationActivity.barcodeEdit.setText("");
                        relocationActivity.infoView.setText("");
                        relocationActivity.locationEdit.setText("");
                        relocationActivity.cellEdit.setText("");
                        relocationActivity.quantityEdit.setText("");
                        relocationActivity.containerEdit.setText("");
                        relocationActivity.targetContainerEdit.setText("");
                        relocationActivity.containerCheck.setChecked(false);
                        relocationActivity.currentWare = null;
                        relocationActivity.locationPending = false;
                        relocationActivity.cellPending = false;
                        relocationActivity.locationEdit.requestFocus();
                        relocationActivity.packagingRatios = null;
                        relocationActivity.pendingRequests.clear();
                        relocationActivity.clearView.setText("");
                        // The factor returns to 1.0 and the candidate list is replaced, matching
                        // the no-ware state used when building the next record.
                        relocationActivity.measureKoef = 1.0d;
                        relocationActivity.wareCandidates = new ArrayList<>();
                        relocationActivity.containerEdit.setVisibility(4);
                        relocationActivity.containerCheck.setVisibility(4);
                        relocationActivity.focusWareInput();
                        android.support.v4.media.session.a_2.h(relocationActivity);
                    }
                }
                // Focus returns to the ware input whether or not the move succeeded.
                relocationActivity.focusWareInput();
                return;
            default:
                relocationActivity.drawerLayout.openDrawer(GravityCompat.START);
                return;
        }
    }
}
