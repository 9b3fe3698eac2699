package com.norlanix;

/**
 * Palletizes the container with this barcode at the source location of the current operation.
 */
public class PalletizeRequest {
    final String Location_From;
    final String ContainerBarcode;

    public PalletizeRequest(final String from, final String containerBarcode) {
        Location_From = from;
        ContainerBarcode = containerBarcode;
    }
}
