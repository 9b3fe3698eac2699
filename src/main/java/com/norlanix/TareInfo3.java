/*
 * Holds one tare row: ids, name, barcode and quantities. Neither constructor sets TareBarcode. The
 * two-argument constructor also leaves RecUID, RestQty and Qty null.
 */
package com.norlanix;

public class TareInfo3 {
    public String TareUID;
    public String RecUID;
    public String TareName;
    public String TareBarcode;
    public Integer RestQty;
    public Integer Qty;

    public TareInfo3(String tareUID, String recUID, String tareName, Integer restQty, Integer qty) {
        this.TareUID = tareUID;
        this.RecUID = recUID;
        this.TareName = tareName;
        this.RestQty = restQty;
        this.Qty = qty;
    }

    public TareInfo3(String tareUID, String tareName) {
        this.TareUID = tareUID;
        this.TareName = tareName;
    }
}
