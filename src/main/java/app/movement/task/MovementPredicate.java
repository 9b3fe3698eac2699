/*
 * One Predicate type serves several list filters. The int kind picks which casts and comparisons
 * test applies to the element, target and value. Objects.equals keeps null uids from throwing and
 * makes two nulls match.
 */
package app.movement.task;

import com.norlanix.DocumentItem;
import com.norlanix.OwnedName;
import com.norlanix.PortionTask2;
import com.norlanix.RouteSheetInfo;
import com.norlanix.TaskOperation;
import com.norlanix.WareLine;

import app.dialogs.ItemMatcher;
import app.wms.view.WmsController;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Several filters of the movement screens in one class; kind selects the test, and target and
 * value must have the types that test casts them to.
 */
public final class MovementPredicate implements Predicate {
    public final int kind;
    public final Object target;
    public final Object value;

    public MovementPredicate(Object target, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /** Kind 1: the portion task of the operation line target, whose record uids are value. */
    public MovementPredicate(WareLine line, List recordUids) {
        // The argument order differs from the three-argument constructor, which takes target, then
        // kind, then value.
        this(line, 1, recordUids);
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0: {
                // A document of the uids in target whose counterparty contact is value.
                DocumentItem document = (DocumentItem) obj;
                // Both conditions must hold, so a document whose uid is listed but whose contact
                // differs is rejected.
                return ((List) target).contains(document.doc_uid)
                        && Objects.equals(document.counterpartyContact, (OwnedName) value);
            }
            case 1: {
                // Kind 1 needs the same good uid as the line, and at least one of the task's
                // document uids must be in value, checked through DocUidPredicate kind 2.
                PortionTask2 task = (PortionTask2) obj;
                return Objects.equals(task.goodUid, ((WareLine) target).good_uid)
                        && new DocUidPredicate(2, (List) value).test(task);
            }
            case 2: {
                // The group task with the portion uid target and the good uid value.
                PortionTask2 task = (PortionTask2) obj;
                return Objects.equals(task.uidPortionTask, target) && Objects.equals(task.goodUid, value);
            }
            default: {
                // The route sheet of the operation shown by the presenter target, at whose gate
                // (barcode or name) value was scanned.
                RouteSheetInfo routeSheet = (RouteSheetInfo) obj;
                // Any kind above 2 lands here. Route sheet uids are compared first, so ItemMatcher
                // runs only for the sheet of the shown operation.
                return Objects.equals(routeSheet.routeSheetUid(), ((TaskOperation) ((WmsController) target).model).routeSheetUid())
                        && new ItemMatcher((String) value, 1).test(routeSheet);
            }
        }
    }
}
