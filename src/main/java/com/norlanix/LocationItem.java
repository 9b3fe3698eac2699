/*
 * Pairs a UserInfo and a Location in final public fields set by the constructor.
 */
package com.norlanix;

public class LocationItem {
    // Поля
    public final UserInfo resource;
    public final Location location;

    // Конструктор
    public LocationItem(UserInfo resource, Location location) {
        this.resource = resource;
        this.location = location;
    }
}
