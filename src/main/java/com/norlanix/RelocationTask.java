/*
 * Runnable bound to a RelocationActivity that performs one of three actions, chosen by kind, each
 * time it runs. The printing path is asynchronous: it reads the quantity field, requests all
 * printers through the API service and hands the response to a MultiCallback. A
 * RelocationCallbacks of kind 2 goes with it, and that kind sends messages to showErrorMessage.
 */
package com.norlanix;

import retrofit2.Call;
import com.norlanix.CardBinding;
import app.navigation.AppUtils;

public final class RelocationTask implements Runnable {

    public final int kind;
    public final RelocationActivity activity;

    public RelocationTask(RelocationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 0 opens additional work, 1 asks for the printers to print the ware's barcode, and any
        // other value opens the remains for the current ware.
        switch (this.kind) {
            case 0: {
                RelocationActivity relocation = this.activity;
                AppUtils.startPriroToActivity(relocation, relocation.workTypes);
                return;
            }
            case 1: {
                RelocationActivity relocation = this.activity;

                // Without a current ware, a message resource is shown and no printer request is
                // made.
                if (relocation.currentWare == null) {
                    relocation.showFormattedMessage(2131886305);
                    return;
                } else {
                    Double itemQty = android.support.v4.media.session.a_2.Y(relocation.quantityEdit.getText().toString(), null);
                    Call api = App.getApiService().getPrintersAll(new EmptyPlaceholder());
                    MultiCallback callback = new MultiCallback(relocation, itemQty, 4);
                    RelocationCallbacks callbacks = new RelocationCallbacks(relocation, 2);
                    // Retrofit's enqueue sends the call in the background and reports back later,
                    // so run returns before any printer list arrives.
                    api.enqueue(new CardBinding(callback, 9, callbacks));
                    return;
                }
            }
            default: {
                RelocationActivity relocation = this.activity;
                // currentWare is passed on as it is, even when null, because this path has no
                // check like the one in the print path.
                AppUtils.startRemainsWareActivity(relocation.currentWare, relocation);
                return;
            }
        }
    }
}
