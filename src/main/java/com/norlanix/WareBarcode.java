/*
 * Immutable pair linking a ware id to one barcode string.
 */
package com.norlanix;

public class WareBarcode {
    final String WareUID;
    final String Barcode;

    public WareBarcode(String wareUid, String barcode) {
        WareUID = wareUid;
        Barcode = barcode;
    }
}
