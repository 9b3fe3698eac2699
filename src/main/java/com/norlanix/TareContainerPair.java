/*
 * Pairs a tare identifier with a container barcode string, both given to the constructor.
 */
package com.norlanix;

public class TareContainerPair {
    String GIUDTare;
    String BarcodeContainer;

    public TareContainerPair(String GIUDTare, String BarcodeContainer) {
        this.GIUDTare = GIUDTare;
        this.BarcodeContainer = BarcodeContainer;
    }
}
