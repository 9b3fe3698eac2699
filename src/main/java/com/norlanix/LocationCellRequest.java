/*
 * Request body pairing a location barcode with an OnlyCell flag, which is boxed and so may be
 * null.
 */
package com.norlanix;

public class LocationCellRequest {
    String LocationBarcode;
    Boolean OnlyCell;

    public LocationCellRequest(String LocationBarcode, Boolean OnlyCell)
    {
        this.LocationBarcode = LocationBarcode;
        this.OnlyCell = OnlyCell;
    }
}
