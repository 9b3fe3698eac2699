/*
 * Receives an index found elsewhere, often the first match of an IntStream search, and acts on the
 * object it was built with. The type code picks the action: submit a document on the
 * operation-choosing screen, store a relocation index, show a WMS operation and reset focus, or
 * number a step listener.
 */
package app.ui;

import app.relocation.OperationRelocationState;
import app.wms.view.WmsController;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.operation_unloading.OperationUnloadingActivity;

import java.util.List;
import java.util.function.IntConsumer;

import stock.StepListener;

public final class IndexConsumer implements IntConsumer {
    public final int type;
    public final Object target;

    public IndexConsumer(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(int i) {
        // The target is cast by type, so a type that does not match the object given to the
        // constructor fails here with ClassCastException.
        switch (this.type) {
            case 0:
                MainOperationChoosingActivity mainOperationChoosingActivity = (MainOperationChoosingActivity) this.target;
                // The scanned barcode goes on as the container barcode, then the current operation is replaced.
                // The document is then submitted with the new current operation.
                mainOperationChoosingActivity.extraValue = mainOperationChoosingActivity.searchQuery;
                // The index must lie within operations. MainOperationCallback builds it with
                // IntStream.range over that same array, so there it always does.
                mainOperationChoosingActivity.currentOperation = mainOperationChoosingActivity.operations[i];
                mainOperationChoosingActivity.submitDocument();
                return;
            case 1:
                ((OperationRelocationState) this.target).currentIndex = i;
                return;
            case 2:
                WmsController wmsController = (WmsController) this.target;
                wmsController.showOperation(i, false);
                ((OperationUnloadingActivity) wmsController.holder).resetFocus();
                return;
            default:
                ((StepListener) ((List) this.target).get(i)).setNumber(i + 1);
                return;
        }
    }
}
