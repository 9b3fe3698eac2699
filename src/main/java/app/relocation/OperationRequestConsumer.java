/*
 * Sends one move-by-task request for each warehouse line it is given, as a Consumer holding the
 * relocation state, a shared list of remaining portion tasks, a destination string and an item
 * list. For each line it finds a matching portion task and removes it from the shared list. It
 * then builds an OperationRequest2 from the line and the state and enqueues it on the API service.
 * A success goes to an OperationRequestCallback carrying the item list, and a failure only shows a
 * toast.
 */
package app.relocation;

import com.norlanix.CardBinding;
import app.adapters.OperationRequestCallback;
import app.movement.task.MovementPredicate;

import com.norlanix.OperationRequest2;
import com.norlanix.App;
import com.norlanix.BaseUnit;
import com.norlanix.PortionTask2;
import com.norlanix.ResourceAssignment;
import com.norlanix.SerialNumberData;
import com.norlanix.WareLine;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class OperationRequestConsumer implements Consumer {
    public final OperationRelocationState presenter;
    public final List wareLists;
    public final String destination;
    public final List items;

    public OperationRequestConsumer(OperationRelocationState relocationPresenter, List list, String str, List list2) {
        this.presenter = relocationPresenter;
        this.wareLists = list;
        this.destination = str;
        this.items = list2;
    }

    @Override
    public final void accept(Object obj) {
        WareLine wareLine = (WareLine) obj;
        OperationRelocationState relocationPresenter = this.presenter;
        relocationPresenter.getClass();
        // record_uid may join several uids with ';', so "a;b" becomes ["a", "b"], and the matcher
        // receives the whole list.
        List asList = Arrays.asList(wareLine.record_uid.split(";"));
        List list = this.wareLists;
        Optional findAny = list.stream().filter(new MovementPredicate(wareLine, asList)).findAny();
        PortionTask2 portionTask2 = (PortionTask2) findAny.orElse(null);
        if (portionTask2 != null) {
            // Removing the match from the shared list stops a later line in the same pass from
            // claiming the same task. If nothing matches, null is sent as the task.
            list.remove(portionTask2);
        }
        String mode = relocationPresenter.mode;
        Double recordCount = wareLine.record_count;
        String locationToBc = relocationPresenter.currentLine.location_to_bc;
        String destination = this.destination;
        // This is true when the destination differs from the current line's target location
        // barcode, such as "B2" against "B1". Two nulls count as unchanged.
        boolean locationChanged = !Objects.equals(destination, locationToBc);
        String operationHash = wareLine.operation_hash;
        List<ResourceAssignment> emptyList = Collections.emptyList();
        String containerTo = wareLine.container_to;
        String docUid = wareLine.doc_uid;
        String recordUid = wareLine.record_uid;
        BaseUnit user = relocationPresenter.user;
        OperationRequestCallback operationRequestCallback = new OperationRequestCallback(relocationPresenter, 5, this.items);
        // ResultHandler mode 4 only toasts the error text and does not show the error view.
        ResultHandler errorHandler = new ResultHandler(relocationPresenter, 4);
        Boolean no = Boolean.FALSE;
        Integer zero = Integer.valueOf(0);
        Double zeroAmount = Double.valueOf(0.0);
        // Counters, amounts and flags other than the location change are fixed at zero, false or
        // empty, and a missing user sends a null uid.
        OperationRequest2 actionRequest = new OperationRequest2(docUid, "", mode, recordUid, recordCount, no, destination, no, Boolean.valueOf(locationChanged),
                operationHash, zero, zeroAmount, zero, new ArrayList<SerialNumberData>(), zeroAmount,
                true, 0, "", emptyList, "", containerTo, no, portionTask2, user != null ? user.uid : null, "");
        App.getApiService().moveByTask(actionRequest).enqueue(new CardBinding(operationRequestCallback, 9, errorHandler));
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
