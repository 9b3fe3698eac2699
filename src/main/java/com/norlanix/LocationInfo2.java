/*
 * Location data carrying its remaining WareItem stock and container details; locUID and locName
 * are package-private.
 */
package com.norlanix;

public class LocationInfo2 {
    public WareItem[] Remains;
    public Boolean isSOF;

    String locUID;
    String locName;
    public String locBC;

    public String getLocName() {
        return this.locName;
    }

    public Boolean locHasConteiner;
    public String container;
}
