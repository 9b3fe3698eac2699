/*
 * Shipment data: cargo rows, container loads and a start-time string.
 */
package com.norlanix;

public class CargoShipmentData {
    public LoadRow[] cargoData;

    public ContainerLoad[] loadingDataCargoShipment;

    public String startTime;


}
