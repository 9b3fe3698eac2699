/*
 * Carries one location UID, stored from the constructor argument and never changed afterwards.
 */
package com.norlanix;

public class LocationRequest {
        final String locationUID;
        public LocationRequest(String number) {
            this.locationUID = number;
        }
}
