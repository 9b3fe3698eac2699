/*
 * Index tests over an operation screen's list, cast from a BaseActivity by kind. Kind 0 treats the
 * source as OperationControl and checks a quality list entry against the operation's quality GUID;
 * any other kind treats it as OperationMoving and checks a task row's good_uid against the current
 * operation. The combining methods only delegate to the interface defaults.
 */
package com.norlanix;

import app.ui2.BaseActivity;
import java.util.Objects;


import java.util.function.IntPredicate;

/**
 * Index predicate over a BaseActivity; kind selects which list index i is checked against.
 */
public final class OperationPredicate implements IntPredicate {
    public final int kind;
    public final BaseActivity source;

    public OperationPredicate(BaseActivity containerOwner, int i) {
        this.kind = i;
        this.source = containerOwner;
    }

    /**
     * Combination and negation keep the default IntPredicate behaviour for every kind, so they
     * still call test on this object.
     */
    @Override
    public final IntPredicate and(IntPredicate intPredicate) {
        int i = this.kind;
        return IntPredicate.super.and(intPredicate);
    }

    @Override
    public final IntPredicate negate() {
        switch (this.kind) {
            case 0:
                return IntPredicate.super.negate();
            default:
                return IntPredicate.super.negate();
        }
    }

    @Override
    public final IntPredicate or(IntPredicate intPredicate) {
        int i = this.kind;
        return IntPredicate.super.or(intPredicate);
    }

    /**
     * The index must be valid for the chosen list, and the source must be the matching subclass,
     * or the cast throws ClassCastException.
     */
    @Override
    public final boolean test(int i) {
        switch (this.kind) {
            case 0:
                OperationControl operationControl = (OperationControl) this.source;
                // Objects.equals means a null GUID matches only another null GUID, without
                // throwing.
                return Objects.equals(((QualityItem) operationControl.qualityList.get(i)).GUIDQuality, operationControl.operation.qualityGUIDDoc);
            default:
                OperationMoving operationMoving = (OperationMoving) this.source;
                // For example, if row 2 has the same good_uid as currentOperation, test(2) is
                // true, so the predicate can find the rows for the current ware.
                return Objects.equals(operationMoving.taskData.OperationData[i].good_uid, operationMoving.currentOperation.good_uid);
        }
    }
}
