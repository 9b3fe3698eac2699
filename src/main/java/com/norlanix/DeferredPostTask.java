/*
 * Dispatches one action per kind from target and arg. For kinds 0, 1 and 3 to 9, arg must be a
 * Handler, and run() only posts a new task built from target, so that task's work happens later on
 * the Handler's thread. The casts fix the types target and arg must have for each kind, and a
 * mismatch throws ClassCastException when run() executes.
 */
package com.norlanix;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;

/**
 * Runnable whose work is chosen by {@code kind}: most kinds post a follow-up task
 * for {@code target} to the {@link Handler} held in {@code arg}.
 */
public final class DeferredPostTask implements Runnable {
    public final int      kind;
    public final Object   target;
    public final Object   arg;

    public DeferredPostTask(Object target, int kind, Object arg) {
        this.kind   = kind;
        this.target = target;
        this.arg    = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:     ((Handler) arg).post(new ConsolidateContainerTask((ConsolidateContainer) target, 0));            break;
            case 1:     ((Handler) arg).post(new CreateCargoSpaceTask((CreateCargoSpace) target, 0));                    break;
            case 2: {
                NavigationDrawerHelper helper = (NavigationDrawerHelper) target;
                // Kind 2 uses no Handler: it pulls the cell barcode from a ValueSupplier and
                // starts OversizeActivity at once.
                String cellBarcode = (String) ((ValueSupplier) arg).get();
                Context context = helper.activity;
                Intent intent = new Intent(context, OversizeActivity.class);
                // The cellBC extra is left out when the supplier yields null.
                if (cellBarcode != null) intent.putExtra("cellBC", cellBarcode);
                context.startActivity(intent);
                break;
            }
            case 3:     ((Handler) arg).post(new CellContainerActionRunnable((OperationCellContainerControl) target, 3)); break;
            case 4:     ((Handler) arg).post(new ContainerControlTask((OperationContainerBasicControl) target, 0));      break;
            case 5:     ((Handler) arg).post(new OperationContainerMovingTask((OperationContainerMoving) target, 2));    break;
            case 6:     ((Handler) arg).post(new CrossTransitRunnable((OperationCrossTransitMoving) target, 0));         break;
            case 7:     ((Handler) arg).post(new ActionRunnable((OperationDelivery) target, 1));                         break;
            case 8:     ((Handler) arg).post(new MovingActionRunnable((OperationMoving) target, 11));                    break;
            case 9:     ((Handler) arg).post(new RelocationTask((RelocationActivity) target, 0));                        break;
            // Any other kind expects a SettingsActivity target and a Button arg, and runs its task
            // on the UI thread.
            default:    ((SettingsActivity) target).runOnUiThread(new ActionRunnable((Button) arg, 3));                  break;
        }
    }
}
