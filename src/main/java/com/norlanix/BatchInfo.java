/*
 * Holds a batch's barcodes, series, dates, net weight and quantity. Equality and hashing use only
 * series and shelfLife, so batches that differ only in weight, quantity, production date or
 * barcodes count as one batch in sets and maps.
 */
package com.norlanix;

import android.text.TextUtils;

import app.gs1.DateUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class BatchInfo {
    public List<String> partBarcodes = new ArrayList<>();

    public String series = "";
    public String shelfLife = "0001-01-01T00:00:00";
    public String prodactionDate = "0001-01-01T00:00:00";
    public double netWeight = 0.0;
    public double qty = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BatchInfo batchInfo = (BatchInfo) o;
        return Objects.equals(series, batchInfo.series) && Objects.equals(shelfLife, batchInfo.shelfLife);
    }

    @Override
    public int hashCode() {
        return Objects.hash(series, shelfLife);
    }

    /**
     * True only when every field is at its starting state: no barcodes, a null or empty series,
     * both dates default as judged by DateUtils, and zero weight and quantity.
     */
    public boolean isEmpty(){
        return partBarcodes.isEmpty()
        && TextUtils.isEmpty(series)
        && DateUtils.isDefaultDate(shelfLife)
        && DateUtils.isDefaultDate(prodactionDate)
        && netWeight==0
        && qty==0;
    }
}
