/*
 * Request body with one location UID and a list of location UIDs, both stored as given.
 */
package com.norlanix;

import java.util.List;

public class LocationsRequest {
    final String locationUID;
    final List<String> locationsUID;

    public LocationsRequest(String Location_UID, List<String> Locations_UID) {
        this.locationUID = Location_UID;
        this.locationsUID = Locations_UID;
    }
}
