package com.norlanix;

/**
 * This is an object to save all the settings of the barcode.
 */

public class BarcodeSettings {
    public String prefix;   // Prefix
    /**
     * These are Integer and Boolean wrappers, so they can be null. Unboxing a null value throws
     * NullPointerException.
     */
    public Integer weightCodeLength; // Length of weight code
    public Integer numberCommaInWeight; // In weight code, the number after the comma
    public String cod; // Weight code
    public Boolean removeZerooCode; // Remove zero code of weight value
    public int barcodeView; // Количество без упаковки, Вес, Количество по фасовке
    public int barcodeParseType; // Способ распознавания ШК
    public BarcodeFragment[] settingsBarcodeTuning; // Нестандартные настройки шк

    // Способ отображения ШК
    public final int BС_VIEW_PIECE = 221;       // штучный
    public final int BС_VIEW_WEIGHT = 222;      // весовой
    public final int BС_VIEW_PIECE_PACKED = 223;// фасованный

    // Режимы парсинга
    public final int BARCODE_PARSE_COMMON = 0; // общий режим
    /**
     * Parse modes run from 0 to 2.
     */
    public final int BARCODE_PARSE_SN = 1; // по серийному номеру
    public final int BARCODE_PARSE_BC = 2; // по штрих-коду
}
