/*
 * Plain data holder for one ware in a cargo: quantity, weight, series, location, shelf life,
 * status, minimum store unit and batch properties. Only measureUnitList starts non-null, as an
 * empty list; the other reference fields stay null until assigned.
 */
package com.norlanix;

import java.util.ArrayList;
import java.util.List;

public class CargoItem {

    public String wareUid;
    public String WareName;
    public Double Qty;
    public Double Weight;
    public String Series;
    public String Location;
    public String QtyMinUnit;
    public String ShelfLife;
    public String status;
    public Double qtyMinStoreUnit;
    public Double measureKoefMinStoreUnit;
    public String measureNameMinStoreUnit;
    public List<MeasureRatio> measureUnitList = new ArrayList<>();
    public boolean IsTare;
    public BaseUnit transportUnit;
    public BaseUnit batchPropertiesRef;

    public List<PropertyValue> batchProperties;
    
    public boolean сellLocked;    
}
