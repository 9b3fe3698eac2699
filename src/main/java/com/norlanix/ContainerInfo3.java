/*
 * Holds data for one container: its name, barcode and identifier, its tare details, a cargo flag,
 * transfer details and route targets. Equality and hashing use only CUIDContainer, so two
 * instances with the same identifier are equal and share a hash, however their other fields
 * differ. Two instances with null identifiers are also equal.
 */
package com.norlanix;

import java.util.Objects;

import java.util.ArrayList;

public class ContainerInfo3 {
    public String NameContainer;
    public String BarCodeContainer;
    public String CUIDContainer;
    public String tareUID;
    public String tareBarcode;
    public String tareName;
    public boolean isCargo;
    public TransferDetails[] ContainerData;
    public ArrayList<RouteTarget> settingsWorks;
    @Override
    public boolean equals(Object obj) {
        if (this==obj) return true;
        if (obj==null || getClass()!=obj.getClass()) return false;
        ContainerInfo3 that=(ContainerInfo3)obj;
        return Objects.equals(CUIDContainer,that.CUIDContainer);
    }
    @Override
    public int hashCode() {
        return Objects.hash(CUIDContainer);
    }
}
