package com.norlanix;

import android.view.View;

import base.WareKeyBase;

/**
 * One listener class serves several buttons; action selects the behaviour.
 */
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
                // Sending needs four things: focus on the confirm button and a barcode. With
                // useLocationFrom it also needs a source location; without it, a target location.
                if (moving.confirmButton.isFocused() &&
                        !WareKeyBase.isEmpty(moving.barcodeEdit) &&
                        (!moving.useLocationFrom || !WareKeyBase.isEmpty(moving.locationFromEdit)) &&
                        (moving.useLocationFrom || !WareKeyBase.isEmpty(moving.locationToEdit))) {
                        moving.sendRequest(new MoveOperationData(moving.operationName,
                                moving.currentLine.cargo_uid,
                                (moving.locationFromEdit.isEnabled() ? moving.locationFromEdit.getText() : moving.locationFromText.getText()).toString().trim(),
                                moving.locationToEdit.getText().toString().trim(),
                                moving.currentLine.operation_hash),
                                "MoveByTaskCrossTransit");
                        return;
                    }
                androidx.activity.result.c.focusFirstInput(moving.activity);
                return;
            // Acts only when a line is selected and the operation name matches this literal.
            case 1:
                CargoItem2 item = moving.currentLine;
                if (item != null && "ПриемКроссТранзит".equals(moving.operationName)) {
                    // A pending barcode is processed first. If processing clears the box, the
                    // dialog is skipped.
                    if (!WareKeyBase.isEmpty(moving.barcodeEdit)) {
                        moving.processBarcode();
                        if (WareKeyBase.isEmpty(moving.barcodeEdit)) {
                            return;
                        }
                    }
                    moving.showDialog(3);
                }
                return;
            case 2:
                moving.showDialog(2);
                return;
            // Next entry, wrapping around. Example: with length 3, index 2 becomes 3, then 0.
            case 3:

                int size = moving.currentIndex + 1;
                moving.currentIndex = size;
                if (size >= moving.crossTransitData.BarcodeDataCrossTransit.length) {
                    moving.currentIndex = 0;
                }
                if (moving.currentIndex < 0) {
                    moving.currentIndex = moving.crossTransitData.BarcodeDataCrossTransit.length - 1;
                }
                moving.showBarcodeData(moving.currentIndex, false);
                return;
            // Previous entry, wrapping around. Example: with length 3, index 0 becomes -1, then 2.
            case 4:
                int size2 = moving.currentIndex - 1;
                moving.currentIndex = size2;
                if (size2 >= moving.crossTransitData.BarcodeDataCrossTransit.length) {
                    moving.currentIndex = 0;
                }
                if (moving.currentIndex < 0) {
                    moving.currentIndex = moving.crossTransitData.BarcodeDataCrossTransit.length - 1;
                }
                moving.showBarcodeData(moving.currentIndex, false);
                return;
            default:
                moving.drawerLayout.toggle();
        }
    }


}
