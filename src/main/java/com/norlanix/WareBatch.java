/*
 * A goods batch holding series, shelf life as both text and date-time, date type and batch
 * properties. Its constructors either copy a given property list or deep-copy another batch.
 */
package com.norlanix;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WareBatch {
    public String ware_name;
    public String series;
    public LocalDateTime shelfLife;
    public StockDateType typeDateShelfLife;
    public BaseUnit batchPropertiesRef;
    public List<PropertyValue> batchProperties;
    public String shelf_life;
    public WareBatch() {
    }

    public WareBatch(String wareName, String series, String shelfLifeStr, LocalDateTime shelfLife, StockDateType typeDateShelfLife, List<PropertyValue> batchProperties, BaseUnit batchPropertiesRef) {
        this.ware_name = wareName;
        this.series = series;
        this.shelf_life = shelfLifeStr;
        this.shelfLife = shelfLife;
        this.typeDateShelfLife = typeDateShelfLife;
        // Copies the list itself but not its elements; a null list stays null.
        this.batchProperties = batchProperties == null ? null : new ArrayList<>(batchProperties);
        this.batchPropertiesRef = batchPropertiesRef;
    }

    public WareBatch(WareBatch batch) {
        // Starts from an empty list and then adds a copy of each property, so edits to the copy
        // never reach the source batch. batchPropertiesRef is shared, not copied. A source with
        // null properties yields an empty list.
        this(batch.ware_name, batch.series, batch.shelf_life, batch.shelfLife, batch.typeDateShelfLife, new ArrayList(), batch.batchPropertiesRef);
        if (batch.batchProperties != null) {
            Iterator i =  batch.batchProperties.iterator();
            i.forEachRemaining(p->addCopyOfProperty((PropertyValue) p));
        }
    }
    public WareBatch(String series, LocalDateTime shelfLife, StockDateType typeDateShelfLife, List<PropertyValue> batchProperties, BaseUnit batchPropertiesRef) {
        // The ware name and the shelf-life text are set to empty strings.
        this("", series, "", shelfLife, typeDateShelfLife, batchProperties,batchPropertiesRef);
    }
    private void addCopyOfProperty(PropertyValue propertyValue) {
        this.batchProperties.add(new PropertyValue(propertyValue));
    }
}
