/*
 * Value type for a ware's unit of measure, holding a uid, a name, a ratio and a ware uid; a null
 * ratio is stored as 1.0. It can be built directly or copied from another MeasureRatio, a
 * BarcodeItem or a GoodMeasure. toString returns the name, and ordering uses the whole-number part
 * of the ratio.
 */
package com.norlanix;

import java.util.Objects;

import java.util.Arrays;

import base.WareKeyBase;

public final class MeasureRatio extends WareKeyBase implements Comparable {
    private final String uid;
    private final String name;
    private final Double ratio;
    private final String wareUid;

    public MeasureRatio(String uid, String name, Double ratio, String wareUid) {
        Double _ratio = (ratio == null) ? Double.valueOf(1d) : ratio;
        this.uid = uid;
        this.name = name;
        this.ratio = _ratio;
        this.wareUid = wareUid;
    }

    @Override
    public int compareTo(Object other) {
        // The cast selects the compareTo(MeasureRatio) overload, and an argument of any other type
        // throws ClassCastException.
        return this.compareTo((MeasureRatio) other);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality here requires the exact same class and compares all four fields, which matches
        // hashCode.
        return other != null &&
                MeasureRatio.class == other.getClass() &&
                Arrays.equals(new Object[]{uid, this.name, ratio, wareUid},
                        new Object[]{
                                ((MeasureRatio) other).uid,
                                ((MeasureRatio) other).name,
                                ((MeasureRatio) other).ratio,
                                ((MeasureRatio) other).wareUid});
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.uid, this.name, this.ratio, this.wareUid);
    }

    public String name() {
        return this.name;
    }

    public Double ratio() {
        return this.ratio;
    }

    public String toString() {
        return this.name();
    }

    public String uid() {
        return this.uid;
    }

    public String wareUid() {
        return this.wareUid;
    }

    public int compareTo(MeasureRatio other) {
        if (this == other) {
            return 0;
        } else if (!(other instanceof MeasureRatio)) {
            return 1;
        } else {
            // Ratios are truncated to int before subtracting, so 1.5 and 1.9 compare as equal (1 -
            // 1 = 0). A null argument fails the instanceof check and gets 1.
            return this.ratio.intValue() - other.ratio().intValue();
        }
    }

    /**
     * This overload is chosen when the argument's static type is MeasureRatio. It compares only
     * name and ratio, so objects that differ only in uid or wareUid are equal here but not under
     * equals(Object).
     */
    public boolean equals(MeasureRatio other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MeasureRatio)) {
            return false;
        } else {
            return this.name.equals(other.name()) && this.ratio.equals(other.ratio());
        }
    }

    public MeasureRatio(MeasureRatio reference) {
        this(reference.uid, reference.name, reference.ratio, reference.wareUid);
    }

    public MeasureRatio(BarcodeItem source) {
        this(source.uid, source.name, (double) source.ratio, source.wareUid);
    }

    public MeasureRatio(GoodMeasure goodMeasure) {
        this(goodMeasure.measureUid,
                goodMeasure.measure_name,
                goodMeasure.measure_koef,
                goodMeasure.good_uid);
    }
}
