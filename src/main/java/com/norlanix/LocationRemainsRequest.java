package com.norlanix;

/**
 * Asks for the stock remains of one location.
 */
public class LocationRemainsRequest {
    final String LocUID;

    public LocationRemainsRequest(String LocUID) {
        this.LocUID = LocUID;
    }
}
