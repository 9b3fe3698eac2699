/*
 * Describes one ware: its identifier, name, barcode, measure unit and coefficient, and how its
 * barcode is parsed. Equality and hashing rest only on good_uid, so a copy with other fields still
 * matches the original in sets and maps. toString passes the name through WareInfo.getDesc for
 * display.
 */
package com.norlanix;

import java.util.Objects;

public class GoodItem {
    public String good_uid;
    public String good_name;
    public String good_barcode;
    public String asgmt;
    public String measure_name;
    public Double measure_koef;
    public Boolean isBarcode;

    public String prefix;
    /**
     * Meant to hold one of the BARCODE_PARSE_ constants below; the constructor stores whatever int
     * it is given without checking.
     */
    public int barcodeParseType;
    public static final int BARCODE_PARSE_COMMON = 0;
    public static final int BARCODE_PARSE_SN = 1;
    public static final int BARCODE_PARSE_BC = 2;
    public static final int BARCODE_PARSE_WEIGHT = 3;
    public static final int BARCODE_PARSE_ELEMENTS = 4;

    /**
     * Sets every field except prefix, which stays null until assigned directly.
     */
    public GoodItem(String good_name, String good_barcode,
            String good_uid, Double measure_koef, String measure_name,
            String asgmt, Boolean isBarcode, int barcodeParseType) {
        this.good_name = good_name;
        this.good_barcode = good_barcode;
        this.good_uid = good_uid;
        this.measure_koef = measure_koef;
        this.measure_name = measure_name;
        this.asgmt = asgmt;
        this.isBarcode = isBarcode;
        this.barcodeParseType = barcodeParseType;
    }

    /**
     * Two items are equal when their good_uid values match, including when both are null; name,
     * barcode and measure are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GoodItem good = (GoodItem) o;
        return Objects.equals(good_uid, good.good_uid);
    }

    /**
     * Hashes good_uid alone, matching equals so equal items land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(good_uid);
    }

    @Override
    public String toString() {
        return WareInfo.getDesc(good_name).toString();
    }
}
