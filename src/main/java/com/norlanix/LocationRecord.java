/*
 * Pairs a location UUID with a record uid string.
 */
package com.norlanix;

import java.util.UUID;

public class LocationRecord {
    public UUID locUid;
    public String recordUid;

    public LocationRecord(UUID locUUID, String recordUid) {
        this.locUid = locUUID;
        this.recordUid = recordUid;
    }
}
