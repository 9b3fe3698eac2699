/*
 * Runnable that builds an OperationRequest2 for the "MoveByTask" call and turns the reply into an
 * ActionResult for the moving screen. The request combines three sources: the screen's current
 * operation, the uids of its pending scan and pending transport containers, and the selected
 * printer, plus the target, flag, count, cargo list and extra string given to the constructor. The
 * reply is handled in a fixed order. A message takes priority. A missing value or a null
 * ValueHolder.value becomes a formatted error text, and otherwise the inner value is kept. The
 * outcome goes to a ContainerMovingRunnable that is posted to the supplied Handler.
 */
package com.norlanix;

import android.os.Handler;

import app.gs1.ActionResult;

import java.util.ArrayList;

public final class MoveByTaskRunnable implements Runnable {
    public final OperationContainerMoving operation;
    public final String locationTo;
    public final boolean pending;
    public final int containerIndex;
    public final ArrayList containers;
    public final String extraData;
    public final Handler handler;

    public MoveByTaskRunnable(OperationContainerMoving screen, String target, boolean force, int parsedPallet,
                              ArrayList<String> palCargoes, String cellCode, Handler resultHandler) {
        operation = screen;
        locationTo = target;
        pending = force;
        containerIndex = parsedPallet;
        containers = palCargoes;
        extraData = cellCode;
        handler = resultHandler;
    }

    @Override
    public final void run() {
        OperationContainerMoving screen = operation;
        OperationData2 data2 = screen.currentOperation;

        String doc_uid = data2.doc_uid;
        String operation = screen.currentOperation.operation;
        String record_uid = screen.currentOperation.record_uid;
        Double record_count = screen.currentOperation.record_count;
        Boolean ignore = false;
        Boolean isTableCont = screen.settings.allow_to_empty_portable_container;
        // The current operation's location_to serves as the source of this move and is compared
        // with the new target.
        String location_from = screen.currentOperation.location_to;
        // locationTo must not be null, because equals is called on it to work out
        // differentLocation.
        String location_to = locationTo;

        // Whether the target location differs
        boolean differentLocation = !location_to.equals(location_from); 

        String doc_hash = screen.currentOperation.operation_hash;
        int ware_cell_index = 0;
        int cargo_cell_index = -1;
        ArrayList items =  screen.items;
        double residue = 0.;
        PortionTask2 prtinedTaskRecord = new PortionTask2();

        // Scanned containers and selected printer
        String pal_from_uid = screen.pendingScan.uid;
        String selected_printer = screen.selectedPrinter;
        String pal_to_uid = screen.pendingTransport.uid;

        // Collected cargo places
        ArrayList pal_cargoes = containers;
        String zone = extraData;
        boolean related = pending; 

        // containerIndex travels to the request as place_count, pending as related, and extraData
        // as zone.
        int place_count = containerIndex;


        // Arguments are positional and must match OperationRequest2's constructor order. ignore is
        // passed twice as false, the two numeric extras are 0, and three strings are empty.
        ActionResult objectActionResult = ApiClient.callServerResult("MoveByTask", new OperationRequest2(
                doc_uid,
                "", operation, record_uid, record_count, ignore, location_to, isTableCont,
                differentLocation, doc_hash,
                ware_cell_index, residue, cargo_cell_index,
                items,
                (double) 0, related, place_count, "", pal_cargoes, zone, "",
                ignore, prtinedTaskRecord,
                pal_from_uid, selected_printer, pal_to_uid),
                ValueHolder.class, screen);

        ActionResult processResult;
        // A reply carrying a message yields that message even if a value is also present, because
        // the message is checked first.
        if (objectActionResult.message.isPresent()) {
            processResult = ActionResult.ofMessage(objectActionResult.getMessage());
        } else if (!objectActionResult.value.isPresent() || ((ValueHolder)objectActionResult.getValue()).value == null) {
            processResult = ActionResult.ofMessage(screen.getString(2131886232, "MoveByTask", ValueHolder.class.getSimpleName()));
        } else {
            processResult = ActionResult.ofValue(((ValueHolder)objectActionResult.getValue()).value);
        }

        // Kind 0 of ContainerMovingRunnable receives the outcome. Posting queues it on the
        // handler's looper instead of running it inline here.
        Runnable doneTask = new ContainerMovingRunnable(screen, processResult, 0);
        handler.post(doneTask);

    }
}
