package com.norlanix;

import java.util.Objects;

import java.util.function.Predicate;

/**
 * One predicate class whose kind picks the test. The same kind numbers are reused by
 * OperationCallbackHandler's packaging filter (kind 5).
 */
public final class OperationFilter implements Predicate {
    public final int kind;
    public final OperationReplacement owner;
    public final OperationControl operationControl;

    public OperationFilter(OperationReplacement ownerScreen, int opType) {
        kind = opType;
        owner = ownerScreen;
        operationControl = null;
    }

    // Предикаты отбора данных по текущей операции экрана OperationControl
    /**
     * Each kind tests a different element type against the current operation; a mismatched element
     * throws ClassCastException.
     */
    public OperationFilter(OperationControl operationControl, int i) {
        this.kind = i;
        this.operationControl = operationControl;
        this.owner = null;
    }

    /**
     * Every kind delegates to the same default combinator, so a new kind needs no change in and,
     * negate or or.
     */
    public final Predicate and(Predicate other) {
        switch (kind) {
            case 0: // same document
                return Predicate.super.and(other);
            case 1: // same good
                return Predicate.super.and(other);
            case 2: // measure of the current good with a known ratio
                return Predicate.super.and(other);
            case 3: // barcode with the current multiplier
                return Predicate.super.and(other);
            case 4: // quantity divisible check
                return Predicate.super.and(other);
            default: // packaging offering the current multiplier
                return Predicate.super.and(other);
        }
    }

    public final Predicate negate() {
        switch (kind) {
            case 0: // same document
                return Predicate.super.negate();
            case 1: // same good
                return Predicate.super.negate();
            case 2: // measure of the current good with a known ratio
                return Predicate.super.negate();
            case 3: // barcode with the current multiplier
                return Predicate.super.negate();
            case 4: // quantity divisible check
                return Predicate.super.negate();
            default: // packaging offering the current multiplier
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate other) {
        switch (kind) {
            case 0: // same document
                return Predicate.super.or(other);
            case 1: // same good
                return Predicate.super.or(other);
            case 2: // measure of the current good with a known ratio
                return Predicate.super.or(other);
            case 3: // barcode with the current multiplier
                return Predicate.super.or(other);
            case 4: // quantity divisible check
                return Predicate.super.or(other);
            default: // packaging offering the current multiplier
                return Predicate.super.or(other);
        }
    }

    @Override
    public final boolean test(Object object) {
        if (operationControl != null) {
            return testControl(object);
        }
        OperationReplacement screen = owner;
        switch (kind) {
            case 0: // same document
                // Used for selecting DocumentItem matching current record's document UID
                DocumentItem document = (DocumentItem) object;
                // The item's doc_uid must be non-null, since equals is called on it.
                return document.doc_uid.equals(screen.currentLine.doc_uid);

            case 1: // same good
                // Finds WareLine whose good_uid matches current record good_uid
                WareLine ware = (WareLine) object;
                // Objects.equals treats two null good_uid values as a match.
                return Objects.equals(ware.good_uid, screen.currentLine.good_uid);

            case 2: // measure of the current good with a known ratio
                // Evaluates GoodMeasure matching good_uid and current measureRatios
                GoodMeasure measure = (GoodMeasure) object;

                // The measure coefficient is matched by boxed equals against the current ratio
                // set.
                if (Objects.equals(measure.good_uid, screen.currentLine.good_uid)
                        && screen.measureRatios.contains(measure.measure_koef)) {
                    return (boolean) true;
                } else {
                    return (boolean) false;
                }

            case 3: // barcode with the current multiplier
                // Finds BarcodeItem whose ratio equals selected measureMultiplier
                BarcodeItem barcodeItem = (BarcodeItem) object;
                // Exact double comparison, so the ratio must equal the multiplier exactly.
                return barcodeItem.ratio == screen.measureMultiplier;

            case 4: // quantity divisible check
                // Checks if record_count is divisible by given multiplier
                Double multiplier = (Double) object;
                // For example, 12 % 4 == 0 is true and 10 % 4 == 2 is false. A zero multiplier
                // gives NaN, which is false.
                return screen.currentLine.record_count % multiplier == 0;

            default: // packaging offering the current multiplier
                // Checks whether the packaging offers the selected measureMultiplier
                PackagingRatios packaging = (PackagingRatios) object;
                // Matched by boxed Double equals.
                return packaging.getAvailableRatios().contains(screen.measureMultiplier);

        }
    }

    private boolean testControl(Object obj) {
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
