/*
 * Value holder describing one container or cargo place with its tare, dimensions, capacity, weight
 * and a verification flag. Three constructors fill it: one takes every field, one reads a
 * ContainerInfo and one reads a CargoPlaceRecord. The last two set strings to empty, flags to
 * false and numbers to 0.0. Equality and hashing look only at uidContainer and NameContainer, so
 * two instances differing only in sizes or tare count as the same entry in sets and maps.
 */
package com.norlanix;

import java.util.Objects;

public class CargoSpaceInfo {
    public String uidContainer;
    public String NameContainer;
    public String tareUID;
    public Boolean tyresDisks;
    public String tareName;
    public Double length;
    public Double width;
    public Double heigth;
    public Double capacity;
    public Double weigth;
    public Boolean verifPassed;

    public CargoSpaceInfo(String uidContainer, String nameContainer, String tareUID, String tareName, Boolean tyresDisks, Double length, Double width, Double heigth, Double capacity, Double weigth,  Boolean verifPassed) {
        this.uidContainer = uidContainer;
        this.NameContainer = nameContainer;
        this.tareUID = tareUID;
        this.tareName=tareName;
        this.tyresDisks=tyresDisks;
        this.length=length;
        this.width=width;
        this.heigth=heigth;
        this.capacity=capacity;
        this.weigth=weigth;
        this.verifPassed=verifPassed;
    }

    /**
     * Compares exact classes, so a subclass instance never equals a CargoSpaceInfo; null fields
     * compare equal via Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CargoSpaceInfo that = (CargoSpaceInfo) o;
        return Objects.equals(uidContainer, that.uidContainer) &&
                Objects.equals(NameContainer, that.NameContainer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uidContainer, NameContainer);
    }

    public CargoSpaceInfo(ContainerInfo info) {
        this.uidContainer = info.uidContainer;
        this.NameContainer = info.NameContainer;
        this.tareUID="";
        this.tareName="";
        this.tyresDisks=false;
        this.length=0.0;
        this.width=0.0;
        this.heigth=0.0;
        this.capacity=0.0;
        this.weigth=0.0;
        this.verifPassed=false;
    }

    public CargoSpaceInfo(CargoPlaceRecord place) {
        // Both uid and name become the cargo-place number as text, e.g. a number 3 gives "3".
        this.uidContainer = String.valueOf(place.numberCargoPlace);
        this.NameContainer = String.valueOf(place.numberCargoPlace);
        this.tareUID="";
        this.tareName="";
        this.tyresDisks=false;
        this.length=0.0;
        this.width=0.0;
        this.heigth=0.0;
        this.capacity=0.0;
        this.weigth=0.0;
        this.verifPassed=false;
    }
}
