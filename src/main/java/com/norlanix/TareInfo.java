/*
 * Holds a single tare barcode, set once at construction.
 */
package com.norlanix;

public class TareInfo {
    String tareBarcode;

    public TareInfo(String barcode) {
        tareBarcode=barcode;
    }
}
