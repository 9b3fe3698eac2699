/*
 * Click handler for the cross-transit moving screen, where action picks what a click does: 0
 * confirms a move, 1 and 2 open dialogs, 3 and 4 step through the lines with wrap-around, and any
 * other value opens the drawer. All state it reads and changes lives on the shared
 * OperationCrossTransitMoving instance.
 */
package com.norlanix;

import android.view.View;

import base.WareKeyBase;

public final class CrossTransitClickListener implements View.OnClickListener {

    public final int action;
    public final OperationCrossTransitMoving moving;


    public CrossTransitClickListener(OperationCrossTransitMoving moving, int action) {
        this.action = action;
        this.moving = moving;
    }

    @Override
    public final void onClick(View view) {
        OperationCrossTransitMoving moving = this.moving;
            switch (action) {
            case 0:
                // The move is sent only when the confirm button has focus, a cargo barcode is
                // entered, and the location field this mode needs is filled: the source location
                // when receiving, the target otherwise.
                if (moving.confirmButton.isFocused() &&
                        !WareKeyBase.isEmpty(moving.cargoBarcodeInput) &&
                        (!moving.isReceiving || !WareKeyBase.isEmpty(moving.locationFromInput)) &&
                        (moving.isReceiving || !WareKeyBase.isEmpty(moving.targetInput))) {
                        // The source comes from locationFromInput while it is enabled, else from
                        // locationFromText; both source and target are trimmed before being sent
                        // with the line's cargo UID and operation hash.
                        moving.checkRemainingQty(new MoveOperationData(moving.Operation,
                                moving.currentLine.cargo_uid,
                                (moving.locationFromInput.isEnabled() ? moving.locationFromInput.getText() : moving.locationFromText.getText()).toString().trim(),
                                moving.targetInput.getText().toString().trim(),
                                moving.currentLine.operation_hash),
                                "MoveByTaskCrossTransit");
                        return;
                    }
                // If any condition fails, no move is sent and editFields is passed on instead.
                androidx.activity.result.c.focusFirstInput(moving.editFields);
                return;
            case 1:
                CargoItem2 item = moving.currentLine;
                // Only runs for a selected line in the receiving operation named by this string; a
                // pending barcode is looked up first, and if that lookup leaves the input empty
                // the dialog is not shown.
                if (item != null && "ПриемКроссТранзит".equals(moving.Operation)) {
                    if (!WareKeyBase.isEmpty(moving.cargoBarcodeInput)) {
                        moving.findCargoByBarcode();
                        if (WareKeyBase.isEmpty(moving.cargoBarcodeInput)) {
                            return;
                        }
                    }
                    moving.showDialog(3);
                }
                return;
            case 2:
                moving.showDialog(2);
                return;
            case 3:

                // Next line with wrap-around: with 4 lines, index 3 becomes 4, which is reset to
                // 0.
                int size = moving.selectedIndex + 1;
                moving.selectedIndex = size;
                if (size >= moving.transitData.BarcodeDataCrossTransit.length) {
                    moving.selectedIndex = 0;
                }
                if (moving.selectedIndex < 0) {
                    moving.selectedIndex = moving.transitData.BarcodeDataCrossTransit.length - 1;
                }
                moving.selectLine(moving.selectedIndex, false);
                return;
            case 4:
                // Previous line with wrap-around: with 4 lines, index 0 becomes -1, which is reset
                // to 3.
                int size2 = moving.selectedIndex - 1;
                moving.selectedIndex = size2;
                if (size2 >= moving.transitData.BarcodeDataCrossTransit.length) {
                    moving.selectedIndex = 0;
                }
                if (moving.selectedIndex < 0) {
                    moving.selectedIndex = moving.transitData.BarcodeDataCrossTransit.length - 1;
                }
                moving.selectLine(moving.selectedIndex, false);
                return;
            default:
                // Any action value not handled above opens the drawer.
                moving.drawerLayout.openDrawer(8388611);
        }
    }


}
