/*
 * Record of a shipment's capacity, counterparty, source location and weight, plus two
 * package-private source fields.
 */
package com.norlanix;

public class ShipmentRecord {

    public String capacity;
    public String counterparty;
    public String location_from;
    public String weight;



    String container_from;
    String location_from_bc;
}
