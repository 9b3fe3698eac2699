/*
 * Container description with name, capacity, weight and quantity fields. Identity rests only on
 * uidContainer: equals, hashCode and compareTo all use it, so two objects with the same uid but
 * different names count as one container in sets and maps. The string form of a container is its
 * name.
 */
package com.norlanix;

import java.util.Comparator;
import java.util.Objects;

public class ContainerInfo implements Comparable<ContainerInfo> {
    public String Capacity;
    public String NameContainer;
    public String cellUid;
    String Weight;
    public Integer TareQty;
    public Integer boxQty;
    public Integer labelQty;
    Integer CountContractor;
    public String Qty;
    public String uidContainer;
    public Boolean requestInfoAboutCargoPlace;
    public Boolean UseTare;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        
        if (obj == null || getClass() != obj.getClass())
            return false;
       
        var that = (ContainerInfo) obj;
        return uidContainer.equals(that.uidContainer);        
    }

    @Override
    public int hashCode() {
        return Objects.hash(uidContainer);
    }

    /**
     * Orders by uidContainer, with null uids first.
     */
    @Override
    public int compareTo(ContainerInfo other) {
        return Objects.compare(uidContainer, other.uidContainer, Comparator.nullsFirst(Comparator.naturalOrder()));
    }
    
    @Override
    public String toString() {     
        return NameContainer;
    }
}
