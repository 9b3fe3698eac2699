/*
 * Groups a location barcode, a ware barcode and a free-remains flag, all set through the
 * constructor.
 */
package com.norlanix;

public class FreeRemainsInfo {
    String LocationBC;
    String WareBC;
    Boolean FreeRemains;

    public FreeRemainsInfo(String str, String str2, Boolean bool) {
        this.LocationBC = str;
        this.WareBC = str2;
        this.FreeRemains = bool;
    }
}
