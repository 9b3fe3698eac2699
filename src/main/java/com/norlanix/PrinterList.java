package com.norlanix;

/**
 * Holds printer names as an array; the no-argument constructor leaves it null.
 */
public class PrinterList {
    public String[] printers;

    public PrinterList() {

    }
}
