/*
 * Holds per-item check state, with quantity zero and the text fields empty by default.
 */
package com.norlanix;

public class ItemControlData {
    public BaseUnit batchPropertiesRef;
    public GoodItem CheckBarcodeData;
    public Double QtyControl = Double.valueOf(0.0d);
    public String ShelfLife = "";
    public String Series = "";
}
