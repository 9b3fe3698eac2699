/*
 * Groups the arrays of operation lines, operation settings and goods barcodes in one object.
 */
package com.norlanix;

public class DocumentDataBundle {
    public WareLine[] OperationData;
    public OperationSettings[] Settings;
    public GoodItem[] barcodeData;
}
