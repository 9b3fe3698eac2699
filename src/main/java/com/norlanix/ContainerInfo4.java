/*
 * Holds a container's UID, barcode and name as strings; the constructor leaves all three null.
 */
package com.norlanix;

public class ContainerInfo4
{

    public String CUIDContainer;
    public String BarcodeContainer;
    public String NameContainer;

    public ContainerInfo4(BaseEntity bs) {
    }
}
