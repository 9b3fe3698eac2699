/*
 * Packaging levels of a ware as barcode items for base, box, group and pallet, each with a use
 * flag, plus layer settings.
 */
package com.norlanix;

import java.util.ArrayList;
import java.util.List;

public class PackagingRatios extends BaseUnit {
    public WareInfo2 owner;
    public boolean useBase;
    public BarcodeItem base;
    public boolean useBox;
    public BarcodeItem box;
    public boolean usePallet;
    public BarcodeItem pallet;
    public boolean useGroup;
    public BarcodeItem group;
    public double layer;
    public boolean useLayer;
    public boolean filled;
    public String wareUid;

    public PackagingRatios(String uid, String name) {
        super(uid, name);
    }

    /**
     * Lists usable levels from largest to smallest: pallet, box, group, base. A level is included
     * only when its flag is set and its item is non-null; with usePallet and useBase set and both
     * items present, the result is [pallet, base].
     */
    public List<MeasureRatio> getAvailableRatioData() {
        ArrayList<MeasureRatio> ratios = new ArrayList<>();
        if (usePallet && pallet != null) {
            ratios.add(new MeasureRatio(pallet));
        }
        if (useBox && box != null) {
            ratios.add(new MeasureRatio(box));
        }
        if (useGroup && group != null) {
            ratios.add(new MeasureRatio(group));
        }
        if (useBase && base != null) {
            ratios.add(new MeasureRatio(base));
        }
        return ratios;
    }

    /**
     * Same order as getAvailableRatioData, but only the flags are checked, and each level's ratio
     * is added instead of a wrapper.
     */
    public List<Double> getAvailableRatios() {
        ArrayList<Double> ratios = new ArrayList<>();
        if (usePallet) {
            ratios.add(pallet.ratio);
        }
        if (useBox) {
            ratios.add(box.ratio);
        }
        if (useGroup) {
            ratios.add(group.ratio);
        }
        if (useBase) {
            ratios.add(base.ratio);
        }
        return ratios;
    }

    /**
     * Sets owner and the base level; the box, group and pallet flags stay false and their items
     * null, so only base can be listed.
     */
    public PackagingRatios(String uid, String name, WareInfo2 owner, boolean useBase, BarcodeItem base) {
        super(uid, name);
        this.owner = owner;
        this.useBase = useBase;
        this.base = base;
    }
}
