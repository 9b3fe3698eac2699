/*
 * Holds one goods line of a container: which ware, how much, where it sits and came from, and how
 * much of it is already controlled or reserved. Derived quantities and a WareInfo view are
 * computed from these fields on demand. The copy constructor duplicates a line so its quantities
 * can be changed apart from the source line.
 */
package com.norlanix;

import java.util.ArrayList;
import java.util.List;

public class ContainerWareLine {
    public final String good_uid;
    public final String WareName;
    public double Qty;
    public final String Location;
    public final String Series;
    public final String ShelfLife;
    public final String container_from;
    public final String location_from;
    public final String location_from_bc;
    public final String previous_user;
    public final String record_uid;
    public double QtyControl;
    public double QtyPS;
    public String Articul; // артикул
    public boolean HeldControl;
    public final boolean isSeriable;
    public final boolean hasShelfLife;
    public final boolean isAverageWeight;
    public final boolean isWeight;
    public final String set_kitGUID;
    public final String wareNameTemplate;

    public final List<PropertyValue> batchProperties;

    public final boolean seriesNumberMode;
    public int defaultTypeSN;

    public final BaseUnit batchPropertiesRef;
    public StockDateType typeDateShelfLife;
    public ArrayList<Double> measureKoefArray;
    public Double measureKoefMinStoreUnit;
    public String measureNameMinStoreUnit;
    public int settings_id;
    public List<MeasureRatio> measureUnitList = new ArrayList<>();
    public String snValidationPattern;

    public ContainerWareLine(
            final String good_uid,
            final String WareName,
            final Double Qty,
            final String Location,
            final String Series,
            final String ShelfLife,
            final String container_from,
            final String location_from,
            final String location_from_bc,
            final String previous_user,
            final String record_uid,
            final Double QtyControl,
            final Double QtyPS,
            final Boolean HeldControl,
            final Boolean isSeriable,
            final Boolean hasShelfLife,
            final Boolean isSeriesNumberMode,
            final Boolean isAverageWeight,
            final Boolean isWeight,
            final String set_kitGUID,
            final String wareNameTemplate,
            final List<PropertyValue> batchProperties,
            final BaseUnit batchPropertiesRef)
    {
        this.good_uid = good_uid;
        this.WareName = WareName;
        // Qty, QtyControl and QtyPS are unboxed from Double here and the flags below from Boolean,
        // so passing null for any of them throws NullPointerException.
        this.Qty = Qty;
        this.Location = Location;
        this.Series = Series;
        this.ShelfLife = ShelfLife;
        this.container_from = container_from;
        this.location_from = location_from;
        this.location_from_bc = location_from_bc;
        this.previous_user = previous_user;
        this.record_uid = record_uid;
        this.QtyControl = QtyControl;
        this.QtyPS = QtyPS;
        this.HeldControl = HeldControl;
        this.isSeriable = isSeriable;
        this.hasShelfLife = hasShelfLife;
        this.seriesNumberMode = isSeriesNumberMode;
        this.isAverageWeight = isAverageWeight;
        this.isWeight = isWeight;
        this.set_kitGUID = set_kitGUID;
        this.wareNameTemplate = wareNameTemplate;
        this.batchProperties = batchProperties;
        this.batchPropertiesRef = batchPropertiesRef;
    }
    public double getAvailableQty()
    {
        // Free quantity left after subtracting controlled and reserved amounts, e.g. Qty 10,
        // QtyControl 3, QtyPS 2 gives 5; the result goes negative if the two subtracted amounts
        // exceed Qty.
        return Qty - QtyControl - QtyPS;
    }
    public Double getPercentCompletion()
    {
        // Percentage of Qty already controlled, e.g. 3 of 12 gives 25.0; a zero or negative Qty
        // yields 0 instead of dividing by it.
        return Qty > 0? (QtyControl / Qty) * 100: 0;
    }
    public WareInfo getWare()
    {
        // Builds a WareInfo with multiplier 1, isSOF false and empty barcode and type; that
        // constructor chain also sets its Series and ShelfLife to empty strings rather than taking
        // them from this line.
        final WareInfo ware = new WareInfo(good_uid, WareName, wareNameTemplate, 1D, isSeriable, hasShelfLife, isWeight, isAverageWeight, false, "", "");

        // The ware gets the same list object, so changes to the list show through both.
        ware.batchProperties = batchProperties;
        return ware;
    }
    public String getWareName()
    {
        return WareName;
    }
    /**
     * Copies field by field; batchProperties, measureKoefArray and measureUnitList are copied as
     * references, so the copy and the original share those lists.
     */
    public ContainerWareLine(final ContainerWareLine obj)
    {
        good_uid = obj.good_uid;
        WareName = obj.WareName;
        Qty = obj.Qty;
        Articul = obj.Articul;
        Location = obj.Location;
        Series = obj.Series;
        ShelfLife = obj.ShelfLife;
        container_from = obj.container_from;
        location_from = obj.location_from;
        location_from_bc = obj.location_from_bc;
        previous_user = obj.previous_user;
        record_uid = obj.record_uid;
        QtyControl = obj.QtyControl;
        QtyPS = obj.QtyPS;
        HeldControl = obj.HeldControl;
        isSeriable = obj.isSeriable;
        hasShelfLife = obj.hasShelfLife;
        seriesNumberMode = obj.seriesNumberMode;
        defaultTypeSN = obj.defaultTypeSN;
        isAverageWeight = obj.isAverageWeight;
        isWeight = obj.isWeight;
        set_kitGUID = obj.set_kitGUID;
        wareNameTemplate = obj.wareNameTemplate;
        batchProperties = obj.batchProperties;
        this.batchPropertiesRef = obj.batchPropertiesRef;
        this.measureKoefArray = obj.measureKoefArray;
        this.typeDateShelfLife = obj.typeDateShelfLife;
        this.measureKoefMinStoreUnit = obj.measureKoefMinStoreUnit;
        this.measureNameMinStoreUnit = obj.measureNameMinStoreUnit;
        this.measureUnitList = obj.measureUnitList;
    }
}
