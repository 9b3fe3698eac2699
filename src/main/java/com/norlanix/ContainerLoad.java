/*
 * Plain data holder that pairs a waybill, a transport unit and a container, each with a name or
 * number, a GUID and a barcode, plus integer counters.
 */
package com.norlanix;

public class ContainerLoad {
    public String waybillNumber;
    public String GUIDWaybill;
    public String transportUnitName;
    public String GUIDTransportUnit;
    public String transportUnitBarcode;
    public String ContainerName;
    public String ContainerBarcode;
    public String GUIDContainer;
    public Integer all;
    public Integer loaded;
    public Integer notLoaded;
    public Integer priority;
    public int count;
    public int fact;

}
