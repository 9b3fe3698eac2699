/*
 * Filters items against the current selection in the relocation state, as a Predicate whose mode
 * is fixed at construction. Mode 0 keeps GoodItems that are barcodes and belong to the current
 * line's good. Every other mode keeps PortionTask2 entries whose portion-task uid and good uid
 * both equal those of the current portion task. The state is read when test runs, so changing the
 * current line or task changes what an existing filter matches.
 */
package app.relocation;

import com.norlanix.GoodItem;
import com.norlanix.PortionTask2;

import java.util.Objects;

import java.util.function.Predicate;

public final class ItemFilter implements Predicate {
    public final int switching_field;
    public final OperationRelocationState presenter;

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    /**
     * Every branch defers to the default negation, so the mode has no effect here.
     */
    @Override
    public final Predicate negate() {
        switch (this.switching_field) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.switching_field) {
            case 0:
                GoodItem goodItem = (GoodItem) obj;
                OperationRelocationState relocationPresenter = this.presenter;
                // Dereferencing the state makes a null state fail here, before any of its fields
                // are read.
                relocationPresenter.getClass();
                // Objects.equals treats two null uids as equal, so a barcode item with no good uid
                // matches a current line that also has none.
                return Objects.equals(goodItem.good_uid, relocationPresenter.currentLine.good_uid) && goodItem.isBarcode;
            case 1:
                PortionTask2 portionTask2 = (PortionTask2) obj;
                OperationRelocationState fragment = this.presenter;
                fragment.getClass();
                // A current portion task of null throws NullPointerException when its uid is read.
                return Objects.equals(portionTask2.uidPortionTask, fragment.currentPortionTask.uidPortionTask) && Objects.equals(portionTask2.goodUid, fragment.currentPortionTask.goodUid);
            default:
                PortionTask2 portionTask22 = (PortionTask2) obj;
                OperationRelocationState relocationPresenter2 = this.presenter;
                relocationPresenter2.getClass();
                return Objects.equals(portionTask22.goodUid, relocationPresenter2.currentPortionTask.goodUid) && Objects.equals(portionTask22.uidPortionTask, relocationPresenter2.currentPortionTask.uidPortionTask);
        }
    }

    public ItemFilter(OperationRelocationState relocationPresenter, int r2) {
        this.switching_field = r2;
        this.presenter = relocationPresenter;
    }
}
