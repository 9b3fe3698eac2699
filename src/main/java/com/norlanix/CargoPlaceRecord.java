/*
 * Data record linking a numbered cargo place to a record, good, series, shelf life, source
 * container and quantity.
 */
package com.norlanix;

public class CargoPlaceRecord {
    public Integer numberCargoPlace;
    public String record_uid;
    public String good_uid;
    public String series;
    public String shelfLife;
    public String container_from;

    public Double qty;   
}
