/*
 * Sets a boolean on its OperationDelivery owner whenever the watched text changes, choosing it by
 * kind: 0 sets routeSheetLoaded, 1 sets barcodeChecked, any other value sets cargoLoaded.
 * afterTextChanged and beforeTextChanged do nothing for any kind.
 */
package com.norlanix;

import android.text.Editable;
import android.text.TextWatcher;

public final class DeliveryTextWatcher implements TextWatcher {
    public final OperationDelivery owner;
    /**
     * Fixed at construction; picks which owner flag onTextChanged sets.
     */
    public final int kind;

    public DeliveryTextWatcher(OperationDelivery i, int b) {
        this.kind = b;
        this.owner = i;
    }

    private final void afterRouteSheetChanged(Editable editable) {}

    private final void afterBarcodeChanged(Editable editable) {}

    private final void afterCargoChanged(Editable editable) {}

    private final void beforeRouteSheetChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeBarcodeChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeCargoChanged(int i, int i1, int i2, CharSequence sequence) {}

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                // Any edit sets the flag, including one that clears the field, and nothing here
                // sets it back to false.
                owner.routeSheetLoaded = true;
                return;
            case 1:
                owner.barcodeChecked = true;
                return;
            default:
                owner.cargoLoaded = true;
                return;
        }
    }
}
