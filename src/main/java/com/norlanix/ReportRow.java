/*
 * Mutable record for one report line, holding location, ware, batch and quality fields and a boxed
 * quantity that may be null.
 */
package com.norlanix;

public class ReportRow {
        public String Location;
        public String WareUID;
        public String WareName;
        public String Articul;
        public String Series;
        public String ShelfLife;
        public String QualityUID;
        public String Quality;
        public Double Qty;
    }
