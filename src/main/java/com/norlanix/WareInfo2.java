/*
 * Extends BaseUnit with a ware's packing, unit, kind, storage and photo details, and lists the
 * unit ratios through getRatios.
 */
package com.norlanix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WareInfo2 extends BaseUnit {
    public List<PackagingRatios> packings;
    public boolean shouldBePhoto;
    public List<BaseUnit> kinds;
    public List<BarcodeItem> units;
    public BarcodeItem mainUnit;
    public String subkind;
    public Map<String, List<BaseUnit>> subkinds;
    public String storage_period;
    public String kind;
    public List<BaseUnit> baseUnits;
    public boolean noBarcode;
    public String quantityonpallet;
    public boolean hasPhoto;

    public WareInfo2(String str, String str2, boolean z) {
        super(str, str2);
        this.noBarcode = z;
    }

    /**
     * Collects each unit's ratio in list order; for example, units with ratios 1 and 12 give [1.0,
     * 12.0]. units must be non-null.
     */
    public List<Double> getRatios() {
        ArrayList<Double> arrayList = new ArrayList<>();
        for (BarcodeItem barcodeItem : this.units) {
            arrayList.add(Double.valueOf(barcodeItem.ratio));
        }
        return arrayList;
    }
}
