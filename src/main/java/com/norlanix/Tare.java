/*
 * Plain holder for a tare type: identity, name, barcode, and size, capacity and weight figures
 * kept as boxed Double, so any of them may be null.
 */
package com.norlanix;

public class Tare {
    public String tareUID;
    public String tareName;
    public Double length;
    public Double width;
    public Double heigth;
    public Double capacity;
    public Double weigth;
    public String barcode;

    public Tare(String tareUID, String tareName, Double length, Double width, Double heigth, Double capacity, Double weigth, String barcode) {
        this.tareUID = tareUID;
        this.tareName = tareName;
        this.length = length;
        this.width = width;
        this.heigth = heigth;
        this.capacity = capacity;
        this.weigth = weigth;
        this.barcode = barcode;
    }
}
