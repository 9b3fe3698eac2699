/*
 * Runs one right-drawer action for the ware the activity currently holds, picked by kind when the
 * action runs rather than when it is built. The same object is passed along with the printer
 * request as its MessageSink, so that request's messages come back through show2.
 */
package adapter;

import app.adapters.DataCallback;
import app.dialogs.MessageSink;
import app.picker.StockPickerDialog;

import com.norlanix.App;
import com.norlanix.CardBinding;
import com.norlanix.EmptyPlaceholder;
import com.norlanix.remains.RemainsActivity;

/**
 * Right-drawer actions of the remains screen for its ware: kind 0 prints labels (printer and
 * quantity are chosen once the printers are loaded), kind 1 opens the ware card.
 */
public final class RemainsClickListener implements Runnable, MessageSink {
    public final RemainsActivity activity;
    public final int kind;

    public RemainsClickListener(RemainsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Neither action has a subject without a chosen ware, so a message is shown and no request
        // is sent or dialog opened.
        if (activity.ware == null) {
            activity.showFormattedMessage(2131886305);
            return;
        }
        switch (kind) {
            case 0:
                // Printing begins by loading all printers. The callback chain carries the
                // activity's ware, so the next step still has it when the list arrives.
                App.getApiService().getPrintersAll(new EmptyPlaceholder())
                        .enqueue(new CardBinding(new DataCallback(activity, null, activity.ware, 2), 9, this));
                return;
            // Every kind other than 0 takes this branch and opens a StockPickerDialog for the ware
            // and the activity's locationInfo.
            default:
                StockPickerDialog.newInstance(activity.ware, activity.locationInfo, true, true, null, null)
                        .show(activity.getSupportFragmentManager(), StockPickerDialog.class.getCanonicalName());
                return;
        }
    }

    @Override
    public void show2(String message) {
        androidx.activity.result.c.showInfoDialog(message, activity);
    }
}
