/*
 * Holds one serial number with its barcodes, barcode type, ranges and quantities. doesBarcodeMatch
 * decides, by type, whether a scanned barcode belongs to it. equals treats two records with the
 * same UID or the same barcode as equal.
 */
package com.norlanix;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class SerialNumberData {
    public static final int BARCODE_TYPE_COMMON = 0;
    public static final int BARCODE_TYPE_UNIQUE = 1;
    public static final int BARCODE_TYPE_RANGE = 2;
    public static final int BARCODE_TYPE_FEDERAL_SPECIAL_MARK = 3;

    public String serialNumberUID; // GUID серийного номера
    public String serialNumberBarcode; // Штрихкод серийного номера
    public String serialNumberPackBarcode;
    public int barcodeType; // Тип штрихкода (например, обычный, уникальный, диапазон)
    public SerialRange[] ranges; // Диапазоны для типов RANGE и FEDERAL_SPECIAL_MARK
    public Double availableQty = 0.0; // Доступное количество
    public Double availableQtyByDoc = 0.0; // Доступное количество по документу
    public Double resultQty = 0.0;
    public GoodItem BarcodeData;
    public Boolean isPackaged; // Признак упакованности серийного номера
    public BatchInfo additionalBarcodeData;
    public int numberCargoPlace = 0;
    public List<Object> qualityQtyList = new ArrayList<>();

    /**
     * Проверяет, соответствует ли переданный штрихкод текущему серийному номеру.
     */
    public boolean doesBarcodeMatch(String barcode) {
        // A null barcode throws NullPointerException here, and an empty one never matches.
        if (barcode.isEmpty()) {
            return false;
        }

        switch (barcodeType) {
            case BARCODE_TYPE_COMMON:
                return false;
            case BARCODE_TYPE_UNIQUE:
                return barcode.equals(serialNumberBarcode) || barcode.equals(serialNumberPackBarcode);
            case BARCODE_TYPE_RANGE:
                boolean matchRange = false;
                // One matching range is enough. After a match, the short-circuit skips the match
                // call for the remaining ranges. ranges must be non-null for this type and the
                // next.
                for (SerialRange range : ranges) {
                    matchRange = matchRange || range.doesBarcodeMatch(barcode);
                }
                return matchRange;
            case BARCODE_TYPE_FEDERAL_SPECIAL_MARK:
                boolean matchMark = false;
                for (SerialRange range : ranges) {
                    matchMark = matchMark || range.doesBarcodeMatchFSM(barcode);
                }
                return matchMark;
        }
        // A barcodeType outside 0 to 3 also gives false.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SerialNumberData that = (SerialNumberData) o;
        // A match on either the UID or the barcode is enough, and two records whose UIDs are both
        // null are equal through Objects.equals.
        return Objects.equals(serialNumberUID, that.serialNumberUID) || Objects.equals(serialNumberBarcode, that.serialNumberBarcode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serialNumberUID, serialNumberBarcode);
    }
}
