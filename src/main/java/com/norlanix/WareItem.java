/*
 * Holds a ware's identifier, name, article and quantities, all public and nullable.
 */
package com.norlanix;

public class WareItem {
    public String Articul;
    public Double FullQty;
    public Integer PkgQty;
    public Double Qty;
    public String WareName;
    public String WareUID;
    public Boolean isAverageWeight;
}
