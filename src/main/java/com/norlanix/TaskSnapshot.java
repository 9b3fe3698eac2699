/*
 * Task data that carries remaining cargo and OperationData2 rows in place of barcode and measure
 * tables.
 */
package com.norlanix;

@SuppressWarnings("CanBeFinal")
public class TaskSnapshot {
    public DocumentItem[] DocumentsDescription;
    public String task_info;
    public OperationSettings[] Settings;

    public CargoItem[] Remains;
    public OperationData2[] OperationData;

    public String[] TaskDescription;
}
