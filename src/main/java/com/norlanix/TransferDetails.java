/*
 * Plain data holder for a transfer: cell fields, quantities, counterparty, order and tare flag.
 */
package com.norlanix;

public class TransferDetails {
    public String CellSource;
    public Boolean use_tare;
    public String Qty;
    public String NumberOfItems;
    public String CelDistinetion;
    public String Counterparty;
    public String Order;
}
