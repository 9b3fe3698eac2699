package com.norlanix;

public class LocationRef {
    /**
     * Package-private, so only code in com.norlanix reads it directly.
     */
    final String locationUID;

    public LocationRef(String locationUID) {
        this.locationUID = locationUID;
    }
}
