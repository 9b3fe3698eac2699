/*
 * Timed response whose payload is an array of inventory locations, exposed through getValue.
 */
package com.norlanix;

public class LocationArrayValue extends TimedResponseBase
{
    public InventoryLocation[] value;

    @Override
    public InventoryLocation[] getValue() {
        return  value;
    }
}
