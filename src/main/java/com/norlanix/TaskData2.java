/*
 * Holds one task's data: documents, settings, barcodes, measure units, operation lines and portion
 * and quality tables. The static filters build a narrower copy that keeps only the documents,
 * lines, barcodes and measures linked to the chosen uids or to one line. The settings arrays and
 * TaskDescription are shared by reference, and task_info and the list fields stay null in the
 * copy. A line's doc_uid and record_uid can hold several uids joined by ";".
 */
package com.norlanix;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@SuppressWarnings("CanBeFinal")
public class TaskData2 {
    public DocumentItem[] DocumentsDescription;
    public String task_info;
    public OperationSettings[] Settings;

    public GoodItem[] BarcodeData;
    public GoodMeasure[] MeasureData;

    public WareLine[] OperationData;
    public BarcodeSettings[] SettingsBarcode;

    public String[] TaskDescription;

    public List<PortionTask2> portionTask;
    public List<PortionTask2> portionTaskGroup;
    public List<QualityItem> tableQuality;

    public int getSize() {
        return OperationData.length;
    }

    /**
     * True when exactly one operation line is left.
     */
    public boolean isLastRow() {
        return getSize() == 1;
    }

    public MeasureRatio getDefaultMeasureUnit(double measureKoef, String good_uid) {
        // A ratio of 0 is treated as 1. For example, ratio 0 with good G matches the GoodMeasure
        // for G whose measure_koef is exactly 1.0. With no match, or with no MeasureData, the
        // result is a placeholder unit with id "0", name "?" and ratio 1.
        if (measureKoef == 0) measureKoef = 1;
        final double koef = measureKoef;
        if (MeasureData != null) {
            return Arrays.stream(MeasureData)
                    .filter(measureUnit -> measureUnit.good_uid.equals(good_uid) &&
                            measureUnit.measure_koef.doubleValue() == koef)
                    .findFirst()
                    .map(MeasureRatio::new)
                    .orElse(new MeasureRatio("0", "?", 1d, good_uid));
        } else {
            return new MeasureRatio("0", "?", 1d, good_uid);
        }
    }

    /**
     * Keeps documents listed in doc_uids and lines accepted by operationMatchesUids, then only the
     * barcodes and measures of goods on the kept lines.
     */
    public static TaskData2 filterByUidList(TaskData2 src, List<String> doc_uids, List<String> record_uids) {
        TaskData2 dst = new TaskData2();
        dst.DocumentsDescription = Arrays.stream(src.DocumentsDescription).filter(documentItem -> doc_uids.contains(documentItem.doc_uid)).toArray(DocumentItem[]::new);
        dst.OperationData = Arrays.stream(src.OperationData).filter(wareLine -> operationMatchesUids(doc_uids, record_uids, wareLine)).toArray(WareLine[]::new);
        List<String> ware_uids = Arrays.stream(dst.OperationData).map(wareLine -> wareLine.good_uid).collect(Collectors.toList());
        dst.BarcodeData = Arrays.stream(src.BarcodeData).filter(goodItem -> ware_uids.contains(goodItem.good_uid)).toArray(GoodItem[]::new);
        dst.MeasureData = Arrays.stream(src.MeasureData).filter(measureItem -> ware_uids.contains(measureItem.good_uid)).toArray(GoodMeasure[]::new);
        dst.SettingsBarcode = src.SettingsBarcode;
        dst.Settings = src.Settings;
        dst.TaskDescription = src.TaskDescription;
        return dst;
    }

    /**
     * currLine must be a valid index into OperationData. The copy holds only that line, the
     * documents named in its ";"-separated doc_uid, and the barcodes and measures of its good.
     */
    public static TaskData2 filterByCurrLine(TaskData2 src, int currLine) {
        TaskData2 dst = new TaskData2();
        WareLine wareLine = src.OperationData[currLine];
        List<String> doc_uids = Arrays.asList(wareLine.doc_uid.split(";"));
        dst.OperationData = new WareLine[]{wareLine};
        dst.DocumentsDescription = Arrays.stream(src.DocumentsDescription).filter(documentItem -> doc_uids.contains(documentItem.doc_uid)).toArray(DocumentItem[]::new);
        dst.BarcodeData = Arrays.stream(src.BarcodeData).filter(goodItem -> Objects.equals(goodItem.good_uid, wareLine.good_uid)).toArray(GoodItem[]::new);
        dst.MeasureData = Arrays.stream(src.MeasureData).filter(measureItem -> Objects.equals(measureItem.good_uid, wareLine.good_uid)).toArray(GoodMeasure[]::new);
        dst.SettingsBarcode = src.SettingsBarcode;
        dst.Settings = src.Settings;
        dst.TaskDescription = src.TaskDescription;
        return dst;
    }

    /**
     * Both parts must match. For example, doc_uid "D1;D2" with record_uid "R5" passes for doc_uids
     * [D2] and record_uids [R5]; a value with no ";" is compared whole.
     */
    public static boolean operationMatchesUids(List<String> doc_uids, List<String> record_uids, WareLine wareLine) {
       return Arrays.stream(wareLine.doc_uid.split(";")).anyMatch(doc_uids::contains) &&
              Arrays.stream(wareLine.record_uid.split(";")).anyMatch(record_uids::contains);
    }

    /**
     * The array factories return arrays of the requested length with every element null; the
     * ForLine and plain variants for the same type behave the same.
     */
    public static DocumentItem[] createDocumentArrayForLine(int size) {
        return new DocumentItem[size];
    }

    public static GoodItem[] createBarcodeArrayForLine(int size) {
        return new GoodItem[size];
    }

    public static GoodMeasure[] createMeasureArrayForLine(int size) {
        return new GoodMeasure[size];
    }

    public static DocumentItem[] createDocumentArray(int size) {
        return new DocumentItem[size];
    }

    public static WareLine[] createOperationArray(int size) {
        return new WareLine[size];
    }

    public static GoodItem[] createBarcodeArray(int size) {
        return new GoodItem[size];
    }

    public static GoodMeasure[] createMeasureArray(int size) {
        return new GoodMeasure[size];
    }

    public static String fromLine(WareLine wareLine) {
        return wareLine.good_uid;
    }

    public static boolean barcodeMatchesGood(WareLine wareLine, GoodItem goodItem) {
        return Objects.equals(goodItem.good_uid, wareLine.good_uid);
    }

    public static boolean measureMatchesGood(WareLine wareLine, GoodMeasure measureItem) {
        return Objects.equals(measureItem.good_uid, wareLine.good_uid);
    }

    /**
     * A unit matches by its name and its ratio to the base unit.
     */
    public static boolean matchesMeasureUnit(String unit, double ratio, GoodMeasure measureItem) {
        // The ratio must match exactly, so a stored 0.5 does not match a computed 0.4999; a null
        // name matches only a null unit.
        return Objects.equals(measureItem.measure_name, unit) && measureItem.measure_koef == ratio;
    }
}
