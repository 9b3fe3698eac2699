/*
 * An immutable record describing a container by source, description, identifier, name and barcode,
 * with a cargo flag.
 */
package com.norlanix;

public class ContainerInfo5 {
    final String BarCodeContainer;
    public final String CUIDContainer;
    public final String Description;
    public final String NameContainer;
    public final String Source;
    public final boolean isCargo;

    /**
     * The arguments map in order to Source, Description, CUIDContainer, NameContainer,
     * BarCodeContainer and isCargo, which is not the order the fields are declared in.
     */
    public ContainerInfo5(String str, String str2, String str3, String str4, String str5, boolean z) {
        this.Source = str;
        this.Description = str2;
        this.CUIDContainer = str3;
        this.NameContainer = str4;
        this.BarCodeContainer = str5;
        this.isCargo = z;
    }
}
