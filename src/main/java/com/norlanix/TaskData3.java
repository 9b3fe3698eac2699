/*
 * Groups the arrays a task arrives with, covering operations, barcode and operation settings,
 * headers and related lines, into one object; every field stays null until assigned.
 */
package com.norlanix;

import java.util.List;

public class TaskData3 {
    public OperationData2[] OperationData;
    public BarcodeSettings[] SettingsBarcode;
    public ShipmentRecord[] HeaderData;
    public GoodItem[] BarcodeData;
    public ContainerWareLine[] RemainsControl;
    public DocumentItem[] DocumentsDescription;
    public OperationSettings[] Settings;
    public List<GoodMeasure> measureDataList;
    public SerialNumberData[] snDataForControl;
}
