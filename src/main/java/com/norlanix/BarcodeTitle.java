/*
 * Holds a barcode string paired with a title, both public and mutable.
 */
package com.norlanix;

public class BarcodeTitle {
    public String bc;
    public String title;
}
