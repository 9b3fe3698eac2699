/*
 * Request body carrying one location barcode in a final field.
 */
package com.norlanix;

public class LocationBarcodeRequest
{
    final String LocationBarcode;

    public LocationBarcodeRequest(String barcode)
    {
        LocationBarcode = barcode;
    }
}
