/*
 * Accumulates scanned quantities per good and, within each good, per pair of series and shelf
 * life. addValue finds or creates the GoodSeries for a good by good_uid. addValueSeriesShelfLife
 * then finds or creates the ScannedProduct entry whose series and normalized shelf life match. It
 * adds the quantity and collects serial numbers without duplicates. The list passed to addValue is
 * changed in place and also returned.
 */
package com.norlanix;

import android.text.TextUtils;

import app.gs1.DateUtils;

import java.util.Objects;

import java.util.ArrayList;

public class GoodSeries extends GoodItem implements Comparable<Object> {

    /**
     * Holds one entry per distinct series and shelf life. The constructor creates it empty, so it
     * is never null for instances built here.
     */
    public ArrayList<ScannedProduct> seriesShelfLifeSNArray;

    public static boolean matchesSeriesShelfLife(String series, String shelfLife, ScannedProduct entry) {
        return matchesSeriesShelfLifeEntry(series, shelfLife, entry);
    }

    @Override
    public int compareTo(Object o) {
        return Integer.compare(hashCode(), o.hashCode());
    }

    public static ArrayList<GoodSeries> addValue(ArrayList<GoodSeries> goodSeriesArray, GoodItem goodItem, String eanBarcode,
                                          String series, String shelfLife, String serialNumber, SerialNumberData serialNumberData,
                                          double scannedQty, boolean isBarcode, boolean isWeight, String assignment) {

        // Built before the lookup and kept only when no entry for the good already exists.
        GoodSeries newGoodSeries = new GoodSeries(goodItem);
        GoodSeries existing = goodSeriesArray.stream().filter(gsi -> sameGood(goodItem, gsi)).findAny().orElse(null);

        if (existing == null) {
            newGoodSeries.addValueSeriesShelfLife(eanBarcode, series, shelfLife, serialNumber, serialNumberData, scannedQty, assignment);
            // The parse type is set only on a new entry. isWeight is checked last, so with both
            // flags set the type is 4. Later scans of the same good leave the type unchanged.
            if (isBarcode)
                newGoodSeries.barcodeParseType = 3;
            if (isWeight)
                newGoodSeries.barcodeParseType = 4;
            goodSeriesArray.add(newGoodSeries);
        } else {
            existing.addValueSeriesShelfLife(eanBarcode, series, shelfLife, serialNumber, serialNumberData, scannedQty, assignment);
        }
        return goodSeriesArray;
    }

    public static boolean sameGood(GoodItem goodItem, GoodSeries gsi) {
        return sameGoodUid(goodItem, gsi);
    }

    private static boolean sameGoodUid(GoodItem goodItem, GoodSeries gsi) {
        return Objects.equals(gsi.good_uid, goodItem.good_uid);
    }

    private static boolean matchesSeriesShelfLifeEntry(String series, String shelfLife, ScannedProduct entry) {
        // Series must match exactly, with two nulls counting as equal. Shelf lives match when
        // their normalized forms are equal or when both count as empty dates.
        return Objects.equals(entry.series, series) && (Objects.equals(DateUtils.normalizeDate(entry.shelfLife),
                DateUtils.normalizeDate(shelfLife)) || DateUtils.isEmptyDate(entry.shelfLife) && DateUtils.isEmptyDate(shelfLife));
    }

    public void addValueSeriesShelfLife(String itemBarcode, String series, String shelfLife, String serialNumber, SerialNumberData serialNumberData,
                                 double qty, String assignment) {
        ScannedProduct itemShelfLife = seriesShelfLifeSNArray.stream().filter(s -> matchesSeriesShelfLife(series, shelfLife, s)).findAny().orElse(null);
        if (itemShelfLife == null) {
            itemShelfLife = new ScannedProduct(series, shelfLife, qty, assignment);
            itemShelfLife.scannedBarcode = itemBarcode;

            if (!TextUtils.isEmpty(serialNumber))
                itemShelfLife.serialNumberStringArray.add(serialNumber);

            if (serialNumberData != null)
                itemShelfLife.currentScanSerialNumberDataArray.add(serialNumberData);

            seriesShelfLifeSNArray.add(itemShelfLife);
        } else {
            // A repeat scan of the same series and shelf life adds to the total; for example,
            // quantities 2 then 3 give 5. The barcode kept is always the latest one.
            itemShelfLife.weightOrQty += qty;

            if (!TextUtils.isEmpty(serialNumber) && !itemShelfLife.serialNumberStringArray.contains(serialNumber))
                itemShelfLife.serialNumberStringArray.add(serialNumber);

            if (serialNumberData != null &&
                    !itemShelfLife.currentScanSerialNumberDataArray.contains(serialNumberData))
                itemShelfLife.currentScanSerialNumberDataArray.add(serialNumberData);

            itemShelfLife.scannedBarcode = itemBarcode;
        }
    }

    public GoodSeries(GoodItem goodItem) {
        this(goodItem.good_name, goodItem.good_barcode, goodItem.good_uid, goodItem.measure_koef,
                goodItem.measure_name, goodItem.asgmt, goodItem.isBarcode, goodItem.barcodeParseType);
    }

    public GoodSeries(String goodName, String goodBarcode, String productUid, Double measureKoef, String measureName, String assignment, Boolean isBarcode, int barcodeParseType) {
        super(goodName, goodBarcode, productUid, measureKoef, measureName, assignment, isBarcode, barcodeParseType);
        seriesShelfLifeSNArray = new ArrayList<>();
    }
}
