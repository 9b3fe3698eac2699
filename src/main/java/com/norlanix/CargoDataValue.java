/*
 * Response wrapper whose getValue hands back the CargoShipmentData held in value.
 */
package com.norlanix;

public class CargoDataValue extends ResponseBase {
    public CargoShipmentData value;

    @Override
    public Object getValue() {
        return value;
    }
}
