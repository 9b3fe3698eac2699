/*
 * Supplies the stream predicates of an OperationMoving screen, each kind matching one element type
 * against the screen's current operation or unit factor. The caller must pass elements of the type
 * the kind expects, because each case casts without checking and a mismatch throws
 * ClassCastException.
 */
package com.norlanix;

import androidx.annotation.NonNull;

import java.util.Objects;

import java.util.function.Predicate;

final public class OperationMovingFilter implements Predicate {

    public final int kind;

    public final OperationMoving moving;

    public OperationMovingFilter(@NonNull OperationMoving _moving, int _kind) {
        kind = _kind;
        moving = _moving;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:{
                WareLine line = (WareLine)obj;
                return Objects.equals(line.good_uid, moving.currentOperation.good_uid) ;
            }
            case 1:{
                BarcodeItem bar_item = (BarcodeItem)obj;
                // Compares doubles exactly, so a ratio that differs only by rounding does not
                // match.
                return bar_item.ratio == moving.currentOperation.measure_koef.doubleValue();
            }
            case 2:{
                WareLine line = (WareLine)obj;
                // Selects other lines from the same source container that go to a different
                // destination.
                return line.container_from.equals(moving.currentOperation.container_from) && !line.location_to.equals(moving.currentOperation.location_to);
            }
            case 3:{
                GoodMeasure rec = (GoodMeasure)obj;
                return Objects.equals(rec.good_uid, moving.currentOperation.good_uid) && Objects.equals(rec.measure_koef, moving.currentOperation.measure_koef);
            }
            case 4:{
                MeasureRatio rec = (MeasureRatio)obj;
                return rec.ratio().doubleValue() == moving.unitFactor;
            }
            case 5:{
                MeasureRatio rec = (MeasureRatio)obj;
                // Unlike kind 4, this compares the boxed ratio with equals rather than by double
                // value.
                return rec.ratio().equals(moving.unitFactor);
            }
            case 6:{
                MeasureRatio rec = (MeasureRatio)obj;
                // Keeps units that divide the record count evenly, e.g. a count of 12 matches
                // ratios 1, 3 and 4 but not 5.
                return moving.currentOperation.record_count.doubleValue() % rec.ratio().doubleValue() == 0;
            }
            case 7:{
                GoodMeasure rec = (GoodMeasure)obj;
                return rec.good_uid.equals(moving.currentOperation.good_uid);
            }
            default:{
                // Behaves the same as kind 4.
                MeasureRatio rec = (MeasureRatio)obj;
                return rec.ratio().doubleValue() == moving.unitFactor;
            }
        }
    }
}
