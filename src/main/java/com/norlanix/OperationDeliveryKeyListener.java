/*
 * Runs the same field actions as OperationDeliveryFocusListener, but on an Enter key-up and
 * without the readiness flags. After each action, focusFirstEmptyOrButton is called with false.
 * Only Enter key-up is consumed; every other event returns false.
 */
package com.norlanix;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

public final class OperationDeliveryKeyListener implements View.OnKeyListener {
    public final int mode;

    public final OperationDelivery delivery;

    public OperationDeliveryKeyListener(OperationDelivery delivery, int i) {
        mode = i;
        this.delivery = delivery;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = true;
        OperationDelivery delivery = this.delivery;
        switch(mode) {
            case 0: {
                int i = OperationDelivery.NONE;
                delivery.getClass();
                // 66 is the Enter key, action 1 is key up
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    // Unlike the focus listener, this fetches even when the field is empty or
                    // routeSheetLoaded is unset.
                    delivery.fetchRouteSheet();
                    delivery.focusFirstEmptyOrButton(false);
                } else {
                    consumed = false;
                }
                return consumed;
            }
            case 1: {
                int i = OperationDelivery.NONE;
                delivery.getClass();
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    // The barcodeChecked flag and the empty-field check from the focus path are
                    // not applied here.
                    delivery.checkAdditionalBarcode(false);
                    if (TextUtils.isEmpty(delivery.routeSheetField.getText().toString())) {
                        delivery.fetchAllRouteSheets(false);
                    }
                    delivery.focusFirstEmptyOrButton(false);
                } else {
                    consumed = false;
                }
                return consumed;
            }
            default: {
                int i = OperationDelivery.NONE;
                delivery.getClass();
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    // Loading is attempted regardless of cargoLoaded, and focus then moves to the
                    // first empty field or the button.
                    delivery.loadCargo();
                    delivery.focusFirstEmptyOrButton(false);
                } else {
                    consumed = false;
                }
                return consumed;
            }
        }
    }
}
