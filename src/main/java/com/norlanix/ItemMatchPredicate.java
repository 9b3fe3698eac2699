/*
 * Raw Predicate that holds two context objects and a kind choosing which match rule test applies
 * to each candidate. Kinds 0 and 1 defer to static helpers on GoodSeries and TaskData2. Kind 2
 * compares a cargo place record field by field with a container ware line and the owner's cargo
 * place number. Kinds 3 and 4 match a measure by good UID and by coefficient list. Any other kind
 * matches a document item by a doc UID list and a counterparty. The and, or and negate overrides
 * return the interface defaults for every kind.
 */
package com.norlanix;

import java.util.Objects;

import java.util.List;
import java.util.function.Predicate;

public final class ItemMatchPredicate implements Predicate {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first context, kind, second context, and each kind casts first
     * and second to its own types inside test.
     */
    public ItemMatchPredicate(Object o, int kind, Object o2) {
        this.kind = kind;
        this.first = o;
        this.second = o2;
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
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public boolean test(Object match) {
        boolean matches;
        switch (this.kind) {
            case 0:
                // first and second are cast to String and the candidate to ScannedProduct; if any
                // of them has another type, test throws ClassCastException.
                matches = GoodSeries.matchesSeriesShelfLife
                        ((String) this.first, (String) this.second, (ScannedProduct) match);
                break;
            case 1:
                matches = TaskData2.operationMatchesUids
                        ((List) this.first, (List) this.second, (WareLine) match);
                break;
            case 2:
                matches = false;
                CargoPlaceRecord goodRecord = (CargoPlaceRecord) match;
                int iNeed = OperationCellContainerControl.INITIAL_INDEX;
                OperationCellContainerControl owner = (OperationCellContainerControl) this.first;
                owner.getClass();
                ContainerWareLine containerWareLine = (ContainerWareLine) this.second;
                String good_uid = goodRecord.good_uid;
                String good_uid2 = containerWareLine.good_uid;
                // All six conditions must hold. The five string checks call equals on the record's
                // fields, so a null field on the record throws NullPointerException. The cargo
                // place number uses Objects.equals, so a null number matches only a null owner
                // number.
                if ((good_uid.equals(good_uid2)) && goodRecord.container_from.equals(containerWareLine.container_from) && goodRecord.record_uid.equals(containerWareLine.record_uid) && goodRecord.series.equals(containerWareLine.Series) && goodRecord.shelfLife.equals(containerWareLine.ShelfLife) && Objects.equals(goodRecord.numberCargoPlace, owner.cargoPlaceNumber)) {
                    matches = true;
                }
                break;
            case 3:
                matches = false;
                GoodMeasure goodMeasure = (GoodMeasure) match;
                int initialValue = OperationControl.initialValue;
                OperationControl owner2 = (OperationControl) this.first;
                owner2.getClass();
                List<Double> list2 = (List) this.second;

                // Objects.equals lets a null good_uid match only a null operation good_uid. The
                // list is searched with equals, so the coefficient must equal a listed value
                // exactly: 1.0 matches a listed 1.0 but not 0.9999.
                if (Objects.equals(goodMeasure.good_uid, owner2.operation.good_uid) && list2.contains(goodMeasure.measure_koef)) {
                    matches = true;
                }
                break;
            case 4:
                matches = false;
                GoodMeasure input = (GoodMeasure) match;
                int modeNone = OperationMoving.MODE_NONE;
                OperationMoving owner3 = (OperationMoving) this.first;
                owner3.getClass();
                List<Double> list = (List) this.second;

                // This uses the same rule as kind 3, except that the good UID comes from the
                // owner's currentOperation.
                if (Objects.equals(input.good_uid,
                        owner3.currentOperation.good_uid)
                        && list.contains(input.measure_koef)) {
                    matches = true;
                }
                break;
            default:
                DocumentItem other = (DocumentItem) match;
                int movingMode = OperationMoving.MODE_NONE;
                OwnedName counterpartyName = (OwnedName) this.second;
                List<String> splitDocUid = (List) this.first;
                matches = false;

                // An item matches when its doc_uid is in the first list and its
                // counterpartyContact equals the second object, so a null second object matches
                // only items whose contact is also null.
                if (splitDocUid.contains(other.doc_uid) && Objects.equals(other.counterpartyContact, counterpartyName)) {
                    matches = true;
                }
                break;
        }
        return matches;
    }

    @Override
    public Predicate or(Predicate predicate) {
        int kind = this.kind;
        return Predicate.super.or(predicate);
    }
}
