/*
 * Pairs a list of goods barcodes with a list of measure units.
 */
package com.norlanix;

import java.util.List;

public  class BarcodesAndUnits {
    public List<GoodItem> barcodes;
    public List<GoodMeasure> units;
}
