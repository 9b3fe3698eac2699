/*
 * Wraps one location barcode string, set in the constructor.
 */
package com.norlanix;

public class LocationBarcodeHolder {
    String LocationBarcode;

    public LocationBarcodeHolder(String locationBarcode) {
        this.LocationBarcode = locationBarcode;
    }
}
