/*
 * Plain mutable pair of a location's name and barcode, both set by the constructor.
 */
package com.norlanix;

public class LocationInfo {
    public String locationName;
    public String locationBarcode;

    public LocationInfo(String name, String barcode) {
        this.locationName = name;
        this.locationBarcode = barcode;
    }
}
