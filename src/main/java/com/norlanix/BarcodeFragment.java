/*
 * Plain data holder for one fragment of a barcode layout: its length, line number, format text,
 * fragment type and decimal places, with named type codes as instance constants.
 */
package com.norlanix;

public class BarcodeFragment
{
    public Integer length;

    public Integer lineNumber;

    public String formatFragment;

    /**
     * Compared against the TFBC_ constants below; those are instance fields, so reading them needs
     * an object.
     */
    public int typeFragmentBC;

    public Integer decimalPlaces;

    public final int TFBC_COMMON = 0;
    public final int TFBC_SERIES = 10;
    public final int TFBC_SHELFLIFE = 17;
    public final int TFBC_PRODUCTIONDATE = 11;
    public final int TFBC_QTY = 37;
    public final int TFBC_NETWEIGHT = 310;
}
