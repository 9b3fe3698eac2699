/*
 * Predicate bound to one WareLine. Kind 0 tests a GoodItem with TaskData2.barcodeMatchesGood, and
 * any other kind tests a GoodMeasure with TaskData2.measureMatchesGood. The and, negate and or
 * overrides only defer to the interface defaults.
 */
package com.norlanix;


import java.util.function.Predicate;

// Предикат для фильтрации данных по условиям
public final class SelectionPredicate implements Predicate {
    public final int kind;
    public final WareLine line;

    public SelectionPredicate(WareLine wareLine, int i) {
        this.kind = i;
        this.line = wareLine;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        int i = this.kind;
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The cast follows kind, so applying a kind 0 predicate to a GoodMeasure, or another kind
        // to a GoodItem, throws ClassCastException.
        switch (this.kind) {
            case 0:
                return TaskData2.barcodeMatchesGood(this.line, (GoodItem) obj);
            default:
                return TaskData2.measureMatchesGood(this.line, (GoodMeasure) obj);
        }
    }
}
