/*
 * Wraps one final MechBarcode string, set in the constructor.
 */
package com.norlanix;

public class MechBarcodeHolder {

    final String MechBarcode;

    public MechBarcodeHolder(String mechBarcode) {
        this.MechBarcode = mechBarcode;
    }
}
