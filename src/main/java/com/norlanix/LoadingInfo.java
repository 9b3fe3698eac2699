/*
 * Data holder grouping loading rows, route sheet, container loads, settings, start time and
 * additionalKeyBc.
 */
package com.norlanix;

public class LoadingInfo {
    public String additionalKeyBc;
    public LoadRow[] loadingCargoData;
    public RouteSheet2 loadingData;
    public ContainerLoad[] loadingDataCargoShipment;
    public OperationSettings settings;
    public String startTime;
}
