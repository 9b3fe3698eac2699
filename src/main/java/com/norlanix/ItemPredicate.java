/*
 * Raw Predicate bound to a source GoodItem, with kind choosing the rule. Kind 0 defers to
 * GoodSeries.sameGood. Any other kind accepts a GoodMeasure only if it is for the same good and
 * has no_parameters set.
 */
package com.norlanix;


import java.util.function.Predicate;

public final class ItemPredicate implements Predicate {
    public final int kind;
    public final GoodItem source;

    public ItemPredicate(GoodItem source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Predicate and(Predicate predicate) {
        int kind = this.kind;
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public boolean test(Object o) {
        GoodItem barcodeData = this.source;
        switch (this.kind) {
            case 0:
                return GoodSeries.sameGood(barcodeData, (GoodSeries) o);
            default:
                GoodMeasure goodMeasure = (GoodMeasure) o;
                int initialValue = OperationControl.initialValue;
                // A null measure returns false instead of throwing, but equals is called on the
                // measure's good_uid, so a measure whose good_uid is null throws
                // NullPointerException.
                return goodMeasure != null && goodMeasure.good_uid.equals(barcodeData.good_uid) && goodMeasure.no_parameters;
        }
    }

    @Override
    public Predicate or(Predicate predicate) {
        int kind = this.kind;
        return Predicate.super.or(predicate);
    }
}
