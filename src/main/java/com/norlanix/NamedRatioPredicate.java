/*
 * Predicate over GoodMeasure objects that delegates to TaskData2.matchesMeasureUnit, using a unit
 * string and a ratio captured at construction. The and, negate and or overrides only defer to the
 * interface defaults.
 */
package com.norlanix;


import java.util.function.Predicate;

// Предикат для фильтрации единиц измерения по коэффициенту
public final class NamedRatioPredicate implements Predicate {
    public final String unit;
    public final double ratio;

    /**
     * The constructor takes the ratio first and the unit second, the reverse of the field
     * declaration order.
     */
    public NamedRatioPredicate(double d, String str) {
        this.unit = str;
        this.ratio = d;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The cast throws ClassCastException if the tested object is not a GoodMeasure.
        return TaskData2.matchesMeasureUnit(this.unit, this.ratio, (GoodMeasure) obj);
    }
}
