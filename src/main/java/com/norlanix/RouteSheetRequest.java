/*
 * Immutable holder of a route sheet GUID, object barcode, display flag, force flag and start time.
 * The constructors differ in whether forceChanging or startTime is supplied, and an omitted one
 * becomes false or an empty string.
 */
package com.norlanix;

public class RouteSheetRequest {
    private final Boolean forceChanging;
    private final boolean displayCargoShipment;
    private final String objectBC;
    private final String routeSheetGUID;
    private final String startTime;

    /**
     * A literal null as the third argument does not compile, as it matches both this and the
     * Boolean constructor.
     */
    public RouteSheetRequest(String str, String str2, String str3, boolean z) {
        this.routeSheetGUID = str;
        this.objectBC = str2;
        this.displayCargoShipment = z;
        Boolean valueOf = Boolean.valueOf(false);
        this.forceChanging = valueOf;
        this.startTime = str3;
    }

    public RouteSheetRequest(String str, String str2, boolean z) {
        this.routeSheetGUID = str;
        this.objectBC = str2;
        this.displayCargoShipment = z;
        Boolean valueOf = Boolean.valueOf(false);
        this.forceChanging = valueOf;
        this.startTime = "";
    }

    public RouteSheetRequest(String str, String str2, Boolean bool, boolean z) {
        this.routeSheetGUID = str;
        this.objectBC = str2;
        this.forceChanging = bool;
        this.displayCargoShipment = z;
        this.startTime = "";
    }
}
