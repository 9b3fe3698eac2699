/*
 * Index predicate for IntStream searches; the type code picks which array or list the index reads
 * and what the entry is compared with. Type 0 checks an operation name against a list. Type 1
 * matches a relocation row to the current portion task and a set of document uids. Type 2 compares
 * route sheet uids, and type 3 compares a stock line id with a string. Any other type compares a
 * string array entry with a string.
 */
package app.ui;

import app.adapters.FilterPredicate;
import app.relocation.OperationRelocationState;
import app.wms.view.WmsController;

import com.norlanix.OperationRouteData;
import com.norlanix.RouteSheetInfo;
import com.norlanix.TaskOperation;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.util.Objects;
import java.util.stream.Stream;

import java.util.List;
import java.util.Set;
import java.util.function.IntPredicate;

import stock.StockLine;

public final class OperationFilter implements IntPredicate {
    public final int type;
    public final Object target;
    public final Object argument;

    public OperationFilter(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * This constructor fixes type 3. target is the wanted id and argument is the stock line list,
     * the reverse of their roles in other types.
     */
    public OperationFilter(String target, List argument) {
        this.type = 3;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final boolean test(int i) {
        switch (this.type) {
            case 0:
                return ((List) this.argument).contains(((MainOperationChoosingActivity) this.target).operations[i].operation);
            case 1:
                OperationRelocationState operationRelocationState = (OperationRelocationState) this.target;
                // All three checks must hold: the same good uid, the same portion task uid, and at
                // least one ';'-separated part of doc_uid passing FilterPredicate type 5 with the
                // set. For example, "a;b" is tested as "a" and as "b". The checks stop at the
                // first one that fails.
                return Objects.equals(operationRelocationState.operationData.OperationData[i].good_uid, operationRelocationState.currentPortionTask.goodUid) && Objects.equals(operationRelocationState.operationData.OperationData[i].uidPortionTask, operationRelocationState.currentPortionTask.uidPortionTask) && Stream.of(operationRelocationState.operationData.OperationData[i].doc_uid.split(";")).anyMatch(new FilterPredicate(5, (Set) this.argument));
            case 2:
                return Objects.equals(((TaskOperation) ((OperationRouteData) ((WmsController) this.target).store).operationData().get(i)).routeSheetUid(), ((RouteSheetInfo) this.argument).routeSheetUid());
            case 3:
                return Objects.equals(((StockLine) ((List) this.argument).get(i)).id, (String) this.target);
            default:
                // Objects.equals, used in every branch, treats two nulls as equal, so a null entry
                // matches a null argument.
                return Objects.equals(((String[]) this.target)[i], (String) this.argument);
        }
    }
}
