/*
 * Holds a barcode, a boxed IsEqual flag that may be null, and the current value.
 */
package com.norlanix;

public class BarcodeCheck {
    public String Barcode;
    public Boolean IsEqual;
    public String CurrentValue;
}
