/*
 * Base dialog fragment that also offers static server look-ups of a ware's units by uid. Each
 * look-up builds its request body from the uid, enqueues the call on the app's API service and
 * returns at once. The outcome later reaches onLoaded or onFailed through a CardBinding that wraps
 * both callbacks.
 */
package app.compat;

import androidx.fragment.app.DialogFragment;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;

import com.norlanix.App;
import com.norlanix.BarcodeItem;
import com.norlanix.CardBinding;
import com.norlanix.WareUidHolder;

/**
 * Base of the app's dialog fragments. Built with a kind it serves a presenter as the source of
 * its server look-ups, which run asynchronously and report to the given callbacks.
 */
public class ActivityHost extends DialogFragment {
    public final int kind;

    public ActivityHost() {
        // Fragments need a public no-argument constructor; this one leaves kind at 0.
        this.kind = 0;
    }

    public ActivityHost(int kind) {
        this.kind = kind;
    }

    /**
     * Loads the unit of the ware with this uid; onLoaded receives the BarcodeItem.
     */
    public static void lookupProduct(String uid, ResultCallback onLoaded, MessageSink onFailed) {
        // Only the uid is filled in; the second BarcodeItem field is sent as an empty string.
        App.getApiService().getUnitParameters(new BarcodeItem(uid, "")).enqueue(new CardBinding(onLoaded, 9, onFailed));
    }

    /**
     * Loads the units of the ware with this uid; onLoaded receives the list of BarcodeItem.
     */
    public static void lookupWareInfo(String uid, ResultCallback onLoaded, MessageSink onFailed) {
        App.getApiService().getUnits(new WareUidHolder(uid)).enqueue(new CardBinding(onLoaded, 9, onFailed));
    }
}
