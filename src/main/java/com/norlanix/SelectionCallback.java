/*
 * Callback held by QuantityDialogFragment, taking a unit, a printer name and a new quantity.
 */
package com.norlanix;

public interface SelectionCallback {
    void onSelected(BarcodeItem unit, String printer, long newQuantity);
}
