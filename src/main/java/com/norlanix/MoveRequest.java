/*
 * Request body for a move: a source location, and a destination barcode filled from the
 * constructor's Location_To argument.
 */
package com.norlanix;

public class MoveRequest {
    final String LocationFrom;
    final String DestinationBC;

    public MoveRequest(String LocationFrom, String Location_To) {
        this.LocationFrom = LocationFrom;
        this.DestinationBC = Location_To;
    }
}
