/*
 * Pairs a route sheet GUID with its list of resource assignments; both are set once in the
 * constructor and never reassigned.
 */
package com.norlanix;

import java.util.ArrayList;

public class RouteSheetData {
    // Свойства
    private final String routeSheetGUID;
    private final ArrayList<ResourceAssignment> works;

    // Конструктор
    public RouteSheetData(String routeSheetGUID, ArrayList<ResourceAssignment> works){
        this.routeSheetGUID = routeSheetGUID;
        this.works = works;
    }
}
