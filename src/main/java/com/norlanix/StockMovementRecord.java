/*
 * Describes one stock movement. It holds the source and target location barcodes, the ware,
 * series, shelf life, base unit, quantity, source and target containers, a whole-container flag,
 * the works list and a packing uid. Every field is final and is set once by the constructor, and
 * nothing in the class changes them afterwards.
 */
package com.norlanix;

import java.util.ArrayList;

public class StockMovementRecord {
    private final String LocationFromBC;
    private final String WareUID;
    private final String Series;
    private final String ShelfLife;
    private final BaseUnit batchPropertiesRef;
    private final Double Qty;
    private final String LocationToBC;
    private final String ContainerFrom;
    private final String ContainerTo;
    private final Boolean WholeContainer;
    private final ArrayList<ResourceAssignment> works;
    private final String packingUid;

    public StockMovementRecord(String locationFromBC, String wareUid, String series, String shelfLife, BaseUnit base, Double qty, String locationToBC, String containerFrom, String containerTo, Boolean wholeContainer, ArrayList<ResourceAssignment> works, String packingUid)	 {
    this.LocationFromBC = locationFromBC;
    this.WareUID = wareUid;
    this.Series = series;
    // ShelfLife is stored as returned by c.reformatDate with these two pattern strings, not as passed in.
    this.ShelfLife = androidx.activity.result.c.reformatDate(shelfLife, "dd.MM.yyyy", "yyyyMMdd");
    this.batchPropertiesRef = base;
    this.Qty = qty;
    this.LocationToBC = locationToBC;
    this.ContainerFrom = containerFrom;
    this.ContainerTo = containerTo;
    this.WholeContainer = wholeContainer;
    // The works list is stored by reference, so later changes made through the caller's list are
    // seen here.
    this.works = works;
    this.packingUid = packingUid;
    }
}
