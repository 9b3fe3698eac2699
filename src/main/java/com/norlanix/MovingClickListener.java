/*
 * Sends clicks from several controls of one OperationContainerMoving screen to the action chosen
 * by a mode set at construction. Mode 0 asks for a scale reading and passes the asynchronous reply
 * to two OperationCallback2 handlers through CardBinding. Mode 1 confirms printing and mode 2
 * opens dialog 2. Modes 3 and 4 step currentIndex with wrap-around and select that operation, and
 * any other mode opens the drawer. The listener holds no state of its own and reads and writes the
 * screen's fields directly.
 */
package com.norlanix;

import retrofit2.Call;
import android.os.Bundle;
import android.view.View;

import com.norlanix.CardBinding;
import com.norlanix.data.ApiResponse;

public final class MovingClickListener implements View.OnClickListener {
    public final int mode;
    public final OperationContainerMoving moving;

    /**
     * mode is fixed for each instance, so each control needs its own listener object.
     */
    public MovingClickListener(OperationContainerMoving operationContainerMoving, int i) {
        this.mode = i;
        this.moving = operationContainerMoving;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OperationContainerMoving operationContainerMoving = this.moving;
        switch (this.mode) {
            case 0: {
                OperationData2 operation = operationContainerMoving.currentOperation;
                // Asks the scales of the current operation's source location for the weight, so
                // currentOperation must be set.
                Call<ApiResponse<BarcodeItem>> request = App.getApi().getUnitFromScales(new Location("", operation.location_from, operation.location_from_bc));
                // The two callbacks wrap the same screen and differ only in their mode. enqueue
                // sends the request asynchronously, so onClick returns before any reply arrives.
                OperationCallback2 firstHandler = new OperationCallback2(operationContainerMoving, 0);
                OperationCallback2 secondHandler = new OperationCallback2(operationContainerMoving, 1);
                request.enqueue(new CardBinding(firstHandler, 9, secondHandler));
                return;
            }
            case 1:
                operationContainerMoving.confirmPrint(true);
                return;
            case 2: {
                Bundle bundle = new Bundle();
                // The bundle carries only a random double under "key", so dialog 2 gets a new
                // value on each click.
                bundle.putDouble("key", Math.random());
                operationContainerMoving.showDialog(2, bundle);
                return;
            }
            case 3: {
                // next operation, wrapping around at both ends
                int index = ++operationContainerMoving.currentIndex;
                OperationData2[] operations = operationContainerMoving.taskData.OperationData;
                if (index >= operations.length) {
                    operationContainerMoving.currentIndex = 0;
                }
                if (operationContainerMoving.currentIndex < 0) {
                    operationContainerMoving.currentIndex = operations.length - 1;
                }
                operationContainerMoving.selectOperation(operationContainerMoving.currentIndex);
                return;
            }
            case 4: {
                // previous operation, wrapping around at both ends
                int index = --operationContainerMoving.currentIndex;
                OperationData2[] operations = operationContainerMoving.taskData.OperationData;
                if (index >= operations.length) {
                    operationContainerMoving.currentIndex = 0;
                }
                if (operationContainerMoving.currentIndex < 0) {
                    operationContainerMoving.currentIndex = operations.length - 1;
                }
                operationContainerMoving.selectOperation(operationContainerMoving.currentIndex);
                return;
            }
            default:
                operationContainerMoving.drawerLayout.openDrawer(8388611);
                return;
        }
    }
}
