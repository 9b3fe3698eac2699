package com.norlanix;

import java.util.Objects;

import java.util.ArrayList;

/**
 * Two scans are equal when series and shelf life match, so hash-based collections merge them
 * whatever their barcode, quantity or serial numbers.
 */
public class ScannedProduct {
    public String scannedBarcode; // Отсканированный штрихкод
    public String series;      // Серия товара
    public String shelfLife; // Срок годности
    public Double weightOrQty; // Вес(количество)
    public ArrayList<String> serialNumberStringArray;       // Массив серийных номеров
    public ArrayList<SerialNumberData> currentScanSerialNumberDataArray; // Массив SerialNumberData
    public String prodactionDate;               // Дата производства


    public ScannedProduct(String series, String shelfLife, Double weightOrQty, String prodactionDate) {
        this.series = series;
        this.shelfLife = shelfLife;
        this.weightOrQty = weightOrQty;
        this.serialNumberStringArray = new ArrayList<>();
        this.currentScanSerialNumberDataArray = new ArrayList<>();
        this.prodactionDate = prodactionDate;
    }

    // 1. Переопределение equals() для сравнения по series и shelfLife
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScannedProduct that = (ScannedProduct) o;
        // Null fields count as equal, so two scans with no series and no shelf life are the same.
        return Objects.equals(series, that.series) && Objects.equals(shelfLife, that.shelfLife);
    }

    // 2. Переопределение hashCode() для совместимости с equals()
    @Override
    public int hashCode() {
        return Objects.hash(series, shelfLife);
    }
}
