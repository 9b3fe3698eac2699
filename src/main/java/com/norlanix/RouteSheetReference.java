/*
 * Holds one route sheet barcode, set at construction, with no accessor.
 */
package com.norlanix;

public class RouteSheetReference {
    private final String routeSheetBC;

    public RouteSheetReference(String str) {
        this.routeSheetBC = str;
    }
}
