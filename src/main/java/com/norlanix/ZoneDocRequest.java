/*
 * Holds a document number and zone barcode, taken in that order by the constructor.
 */
package com.norlanix;

public class ZoneDocRequest {
    Integer DocNumber;
    String ZoneBarcode;

    public ZoneDocRequest(Integer num, String str) {
        this.ZoneBarcode = str;
        this.DocNumber = num;
    }
}
