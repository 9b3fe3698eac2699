/*
 * Plain data for one container move: source and target containers, source location with its
 * barcode, and a description.
 */
package com.norlanix;

public class ContainerMovement {
    public String container_from;
    public String container_to;
    public String location_from;
    public String location_from_bc;
    public String description;

}
