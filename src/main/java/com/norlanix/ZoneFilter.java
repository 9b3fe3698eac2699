/*
 * Carries a zone barcode plus OnlyAssigned and onlyBlocked flags. All three are assigned once in
 * the constructor and are package-private.
 */
package com.norlanix;

public class ZoneFilter {
    public ZoneFilter(String zoneBarcode, boolean onlyAssigned, boolean onlyBlocked) {
        this.ZoneBarcode = zoneBarcode;
        this.OnlyAssigned = onlyAssigned;
        this.onlyBlocked = onlyBlocked;
    }
    
    String ZoneBarcode;
    boolean OnlyAssigned;
    boolean onlyBlocked;
}
