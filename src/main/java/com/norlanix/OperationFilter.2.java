package com.norlanix;

import java.util.Objects;

import java.util.function.Predicate;

// Предикаты отбора данных по текущей операции экрана OperationControl
public final class OperationFilter implements Predicate {
    /**
     * Each kind tests a different element type against the current operation; a mismatched element
     * throws ClassCastException.
     */
    public final int kind;
    public final OperationControl operationControl;

    public OperationFilter(OperationControl operationControl, int i) {
        this.kind = i;
        this.operationControl = operationControl;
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
        boolean z;
        OperationControl operationControl = this.operationControl;
        boolean z2 = false;
        switch (this.kind) {
            case 0:
                int i = OperationControl.initialValue;
                return ((MeasureRatio) obj).ratio().equals(operationControl.measureKoef);
            case 1:
                int i2 = OperationControl.initialValue;
                return ((GoodMeasure) obj).good_uid.equals(operationControl.operation.good_uid);
            case 2:
                int i3 = OperationControl.initialValue;
                MeasureRatio measureRatio = (MeasureRatio) obj;
                // Exact primitive comparison; ratios that differ only by rounding, such as 0.1 +
                // 0.2 against 0.3, do not match.
                if (measureRatio.ratio().doubleValue() == operationControl.measureKoef) {
                    z2 = true;
                }
                return z2;
            case 3:
                int i4 = OperationControl.initialValue;
                // Null-tolerant: a line with no good_uid matches only when the operation's
                // good_uid is also null. Kinds 1, 5 and the default throw when the element's
                // good_uid is null.
                return Objects.equals(((WareLine) obj).good_uid, operationControl.operation.good_uid);
            case 4:
                int i5 = OperationControl.initialValue;
                if (((BarcodeItem) obj).ratio == operationControl.measureKoef) {
                    z2 = true;
                }
                return z2;
            case 5:
                GoodMeasure goodMeasure = (GoodMeasure) obj;
                int i6 = OperationControl.initialValue;
                // A null measure gives false rather than throwing; no_parameters is unboxed, so a
                // null flag throws NullPointerException.
                if (goodMeasure == null || !goodMeasure.good_uid.equals(operationControl.operation.good_uid) || !goodMeasure.no_parameters.booleanValue()) {
                    z = false;
                } else {
                    z = true;
                }
                return z;
            case 6:
                int i7 = OperationControl.initialValue;
                return ((PackagingRatios) obj).getAvailableRatios().contains(operationControl.measureKoef);
            default:
                GoodMeasure goodMeasure2 = (GoodMeasure) obj;
                int i8 = OperationControl.initialValue;
                return goodMeasure2.good_uid.equals(operationControl.operation.good_uid);
        }
    }
}
