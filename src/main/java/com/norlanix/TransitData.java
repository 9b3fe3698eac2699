/*
 * Data for a cross-transit step: cargo barcodes, operation settings, document summaries and a
 * route-list grouping flag.
 */
package com.norlanix;

public class TransitData {
    public CargoItem2[] BarcodeDataCrossTransit;
    public OperationSetting[] setting_PS;
    public DocumentSummary[] DocumentsDescription;
    public boolean groupByRouteList;
}
