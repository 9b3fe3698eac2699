/*
 * Bundles a ware uid, a location barcode, a container barcode and a record uid; all four are final
 * and are set only through the constructor.
 */
package com.norlanix;

public class CargoLocationRequest {
    final String WareUID;
    final String LocationBC;
    final String ContainerBarcod;
    final String record_uid;

    public CargoLocationRequest(String wareUid, String locationBarcode, String containerBarcode, String recordUid) {
        this.WareUID = wareUid;
        this.LocationBC = locationBarcode;
        this.ContainerBarcod = containerBarcode;
        this.record_uid = recordUid;
    }
}
