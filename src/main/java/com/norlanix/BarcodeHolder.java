/*
 * Holds one barcode string in a public field set when constructed.
 */
package com.norlanix;

public class BarcodeHolder {
    public String barcode;

    public BarcodeHolder(String str) {
        this.barcode = str;
    }
}
