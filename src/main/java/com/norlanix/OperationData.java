/*
 * Gathers the fields of one operation line. The long constructor fills all of them; the short one
 * sets only the record identifier.
 */
package com.norlanix;

import java.util.ArrayList;
import java.util.List;

public class OperationData {
    String Asgmt;
    Integer CargoNumber;
    String DestinationBC;
    String DestinationContainerBC;
    String DocLineUID;
    String DocUID;
    Double MeasureKoef;
    String Operation;
    Double PalletWeight;
    String RecordUID;
    List<SerialNumberData> SerialNumberData;
    String Series;
    String ShelfLife;
    Integer TareQty;
    Double TareWeight;
    int TypeShelfLife;
    Double Qty;
    List<PropertyValue> batchProperties;
    QualityItem quality;
    boolean nextStageWithMech;
    String packingUid;
    java.util.List<com.norlanix.ResourceAssignment> works;

    /**
     * Arguments do not follow field order: str9 goes to Series, num goes to CargoNumber and num2
     * goes to TareQty. Check positions carefully when adding a parameter.
     */
    public OperationData(String str, String str2, String str3, String str4, Double d, String str5, String str6, double d2, String str7, String str8, String str9, Integer num, StockDateType stockDateType, Integer num2, Double d3, Double d4, ArrayList<SerialNumberData> arrayList, ArrayList<ResourceAssignment> arrayList2, String packingUid, List<PropertyValue> batchProperties, QualityItem quality, boolean nextStageWithMech) {
        this.DocUID = str;
        this.DocLineUID = str2;
        this.Operation = str3;
        this.RecordUID = str4;
        this.Qty = d;
        this.DestinationBC = str5;
        this.DestinationContainerBC = str6;
        // The primitive koef is boxed, so MeasureKoef is never null after this constructor.
        this.MeasureKoef = d2;
        this.Asgmt = str7;
        this.ShelfLife = str8;
        // Stores the numeric value of stockDateType, which must be non-null.
        this.TypeShelfLife = stockDateType.getValue();
        this.TareQty = num2;
        this.TareWeight = d3;
        this.PalletWeight = d4;
        this.Series = str9;
        this.CargoNumber = num;
        this.SerialNumberData = arrayList;
        this.works = arrayList2;
        this.packingUid = packingUid;
        this.batchProperties = batchProperties;
        this.quality = quality;
        this.nextStageWithMech = nextStageWithMech;
    }

    /**
     * Only RecordUID is set; other references stay null, TypeShelfLife stays 0 and
     * nextStageWithMech stays false.
     */
    public OperationData(String str) {
        this.RecordUID = str;
    }
}
