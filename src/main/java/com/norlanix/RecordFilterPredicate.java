/*
 * Decides whether an OperationDocument passes the filters stored in a DocumentListFragment's
 * stateHolder. The kind chosen at construction picks which filters apply. holder matches one
 * document by equality, extra matches the carrier, store matches counterpart_id against the uid,
 * and model matches the document's day. A null filter places no restriction.
 * FilterSelectionCallback fills these fields, so the filter sees the latest picks each time test
 * runs.
 */
package com.norlanix;

import app.gs1.DateUtils;
import app.wms.view.WmsController;

import java.time.LocalDateTime;
import java.util.Objects;

import java.util.function.Predicate;

public final class RecordFilterPredicate implements Predicate {
    public final int kind;
    public final DocumentListFragment listFragment;

    public RecordFilterPredicate(DocumentListFragment fragment, int i) {
        this.kind = i;
        this.listFragment = fragment;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        // Every kind delegates to the interface default, so composition behaves the same for all
        // kinds.
        switch (this.kind) {
            case 0:
                return Predicate.super.and(predicate);
            case 1:
                return Predicate.super.and(predicate);
            case 2:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.or(predicate);
            case 1:
                return Predicate.super.or(predicate);
            case 2:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The object must be an OperationDocument, or the cast throws ClassCastException.
        switch (this.kind) {
            // Kind 0 checks holder, extra and store but ignores the date filter. It then passes
            // only documents whose date DateUtils.isInvalid does not reject.
            case 0:
                OperationDocument value = (OperationDocument)obj;
                DocumentListFragment fragment = listFragment;
                WmsController state = fragment.stateHolder;
                OperationDocument value2 = (OperationDocument) state.holder;
                if(value2 != null && !Objects.equals((Object)value, (Object)value2))
                {
                    return false;
                }
                PriorityName value3 = (PriorityName) state.extra;
                if (value3 != null && !Objects.equals((Object)value.carrier, (Object)value3)) {
                    return false;
                }
                PriorityName value4 = (PriorityName) state.store;
                if (value4 != null && !Objects.equals((Object)value.counterpart_id, (Object)value4.uid)) {
                    return false;
                }
                if (!DateUtils.isInvalid(value.date)) {
                    return true;
                }
                return false;
            // Kind 1 checks holder, store and the day but ignores extra. It passes only documents
            // whose carrier is present and not empty.
            case 1:

                OperationDocument value5 = (OperationDocument) obj;
                DocumentListFragment fragment2 = listFragment;
                WmsController state2 = fragment2.stateHolder;
                OperationDocument value6 = (OperationDocument) state2.holder;
                if (value6 != null && !Objects.equals((Object)value5, (Object)value6)) {
                    return false;
                }
                PriorityName value7 = (PriorityName) state2.store;
                if (value7 != null && !Objects.equals((Object)value5.counterpart_id, (Object)value7.uid)) {
                    return false;
                }
                LocalDateTime dateTime = (LocalDateTime) state2.model;
                // The day match is exact equality with the truncated document date, so the picked
                // value must have the same form that truncateToDay produces.
                if (dateTime != null && !Objects.equals((Object)DateUtils.truncateToDay(value5.date), (Object)dateTime)) {
                    return false;
                }

                BaseUnit value8 = value5.carrier;
                if (value8 != null && !value8.isEmpty()) {
                    return true;
                }
                return false;
            // Kind 2 checks holder, extra and the day, and ignores store.
            case 2:

                OperationDocument value9 = (OperationDocument) obj;
                DocumentListFragment fragment3 = listFragment;
                WmsController state3 = fragment3.stateHolder;
                OperationDocument value10 = (OperationDocument) state3.holder;
                if (value10 != null && !Objects.equals((Object)value9, (Object)value10)) {
                    return false;
                }
                PriorityName value11 = (PriorityName) state3.extra;
                if (value11 != null && !Objects.equals((Object)value9.carrier, (Object)value11)) {
                    return false;
                }
                LocalDateTime dateTime2 = (LocalDateTime) state3.model;
                if (dateTime2 != null && !Objects.equals((Object)DateUtils.truncateToDay(value9.date), (Object)dateTime2)) {
                    return false;
                }
                return true;
            // Any other kind checks store, extra and the day, and ignores holder.
            default:

                OperationDocument value12 = (OperationDocument) obj;
                DocumentListFragment fragment4 = listFragment;
                WmsController state4 = fragment4.stateHolder;
                PriorityName value13 = (PriorityName) state4.store;
                if (value13 != null && !Objects.equals((Object)value12.counterpart_id, (Object)value13.uid)) {
                    return false;
                }
                PriorityName value14 = (PriorityName) state4.extra;
                if (value14 != null && !Objects.equals((Object)value12.carrier, (Object)value14)) {
                    return false;
                }
                LocalDateTime dateTime3 = (LocalDateTime) state4.model;
                if (dateTime3 != null && !Objects.equals((Object)DateUtils.truncateToDay(value12.date), (Object)dateTime3)) {
                    return false;
                }
                return true;
        }
    }
}
