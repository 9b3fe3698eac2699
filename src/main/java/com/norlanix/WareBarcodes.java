/*
 * Pairs a ware barcode with a list of barcodes.
 */
package com.norlanix;

import java.util.List;

public class WareBarcodes{
    String WareBC;
    List<String> listBarcode;

    public WareBarcodes(String by_uid, List<String> list) {
        WareBC = by_uid;
        listBarcode = list;
    }

    /**
     * Leaves listBarcode null.
     */
    public WareBarcodes(String by_uid) {
        WareBC = by_uid;
    }
}
