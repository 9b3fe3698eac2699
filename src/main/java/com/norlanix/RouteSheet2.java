/*
 * Route sheet with its GUID, description and gate; the delivery screen needs a non-empty GUID.
 */
package com.norlanix;

public class RouteSheet2 {
    public String routeSheetGUID, routeSheetDescription, gate;
}
