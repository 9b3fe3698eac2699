/*
 * Carries a container barcode, its identifier and a cargo flag, all fixed at construction.
 */
package com.norlanix;

public class ContainerReference {
    final String ContainerBarcod;
    final String CUIDContainer;
    final boolean isCargo;

    public ContainerReference(String str, String str2, boolean z) {
        this.ContainerBarcod = str;
        this.CUIDContainer = str2;
        this.isCargo = z;
    }
}
