/*
 * Holds one unit of measure for a goods item, with its name, coefficient and flags. Equality and
 * hashCode use only good_uid and measure_koef, so two entries for the same item and coefficient
 * are equal even when measureUid or name differ.
 */
package com.norlanix;

import java.util.Objects;

public class GoodMeasure {
    // единица измерения номенклатуры

    public String good_uid;
    public String measureUid;
    public Boolean is_main;
    public String measure_name;
    public Double measure_koef;
    public Boolean no_parameters;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodMeasure goodMeasure = (GoodMeasure) o;
        return Objects.equals(good_uid, goodMeasure.good_uid) && Objects.equals(measure_koef, goodMeasure.measure_koef);
    }

    @Override
    public int hashCode() {

        return Objects.hash(good_uid, measure_koef);
    }
}
