/*
 * One Predicate whose test depends on kind, with operand as the value each tested object is
 * compared against. The kinds match batch properties, map entries, operation documents, locations,
 * portion tasks, set members, route sheets, barcodes and pie statistics. Each kind casts its
 * argument from the raw type, so an argument of the wrong type for that kind throws
 * ClassCastException. and, negate and or use the interface defaults for every kind, so predicates
 * built with them still call this test.
 */
package app.adapters;

import app.document.ui.DocumentState;
import app.gs1.DateUtils;
import app.stat.ui.PieTotalUpdater;
import app.wms.view.WmsController;

import com.norlanix.BarcodeItem;
import com.norlanix.BaseUnit;
import com.norlanix.Location;
import com.norlanix.OperationDocument;
import com.norlanix.OperationStatistics;
import com.norlanix.PortionTask2;
import com.norlanix.PropertyValue;
import com.norlanix.RouteSheetInfo;
import com.norlanix.TaskOperation;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.util.Objects;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object operand;

    public FilterPredicate(int i, Object operand) {
        this.kind = i;
        this.operand = operand;
    }

    public final Predicate and(Predicate other) {
        switch (this.kind) {
            default:
                return Predicate.super.and(other);
        }
    }

    public final Predicate negate() {
        switch (this.kind) {
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate other) {
        switch (this.kind) {
            default:
                return Predicate.super.or(other);
        }
    }

    @Override
    public final boolean test(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                // Kind 0 matches a PropertyValue whose property equals the BaseUnit operand;
                // Objects.equals also allows null on either side.
                return Objects.equals(((PropertyValue) obj).property, (BaseUnit) this.operand);
            case 1:
                // Kind 1 compares a map entry's value with the operand's property, so over a map
                // from views to properties such as viewToPropertyMap it matches the entries that
                // hold that property.
                return Objects.equals(((Map.Entry) obj).getValue(), ((PropertyValue) this.operand).property);
            case 2:
                OperationDocument operationDocument = (OperationDocument) obj;
                int i = MainOperationChoosingActivity.DEFAULT_MODE;
                MainOperationChoosingActivity mainOperationChoosingActivity = (MainOperationChoosingActivity) this.operand;
                mainOperationChoosingActivity.getClass();
                // All four fields must match the activity's current operation; operation and
                // operation_id are compared with equals, so a null in the tested document throws.
                if (operationDocument.operation.equals(mainOperationChoosingActivity.currentOperation.operation) && operationDocument.operation_id.equals(mainOperationChoosingActivity.currentOperation.operation_id) && operationDocument.is_portable_container == mainOperationChoosingActivity.currentOperation.is_portable_container && operationDocument.paused == mainOperationChoosingActivity.currentOperation.paused) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            case 3:
                Location location = (Location) obj;
                WmsController wmsController = (WmsController) this.operand;
                wmsController.getClass();
                return Objects.equals(location.locUID, ((DocumentState) wmsController.model).selectedOther.locUID);
            case 4:
                PortionTask2 portionTask2 = (PortionTask2) obj;
                String str = portionTask2.uidPortionTask;
                PortionTask2 other = (PortionTask2) this.operand;
                // Kind 4 accepts a task only if its portion-task UID and goods UID equal the
                // operand's and its processing date is still missing.
                if (!Objects.equals(str, other.uidPortionTask) || !Objects.equals(portionTask2.goodUid, other.goodUid) || !DateUtils.isNullOrEmpty(portionTask2.dateProcessing)) {
                    return false;
                }
                return true;
            case 5:
                // Kind 5 tests whether the operand set contains the string.
                return ((Set) this.operand).contains((String) obj);
            case 6:
                RouteSheetInfo routeSheetInfo = (RouteSheetInfo) obj;
                WmsController routeSheetController = (WmsController) this.operand;
                routeSheetController.getClass();
                return Objects.equals(routeSheetInfo.routeSheetUid(), ((TaskOperation) routeSheetController.model).routeSheetUid());
            case 7:
                // Kind 7 is true for strings not yet among the controller's barcodes, so filtering
                // with it keeps only new ones.
                return !((BarcodeItem) ((WmsController) this.operand).store).barcodes.contains((String) obj);
            default:
                // Any other kind compares the statistic's operation with the updater's state
                // label.
                OperationStatistics.PieStatistic pieStatistic = (OperationStatistics.PieStatistic) obj;
                PieTotalUpdater pieTotalUpdater = (PieTotalUpdater) this.operand;
                pieTotalUpdater.getClass();
                return Objects.equals(pieStatistic.operation, pieTotalUpdater.state.label);
        }
    }
}
