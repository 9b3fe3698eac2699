/*
 * Handles Enter in the two input fields of `DocumentFragment`. Code 0 starts an asynchronous ware
 * lookup by barcode. Any other code parses the weight, stores it in `DocumentState` and adds a
 * product line when the weight is in range and a product is set. The boolean flag is not used.
 */
package app.document.ui;

import app.ui.unit.PresenterAction;
import com.norlanix.CardBinding;
import android.support.v4.media.session.a_2;

import com.norlanix.App;
import com.norlanix.R;
import com.norlanix.WareBarcodes;
import com.norlanix.newDocument.NewDocumentActivity;

import app.ui2.ResultListener;
import app.wms.view.WmsController;

public final class InputChangeListener implements ResultListener {
    public final int code;
    public final DocumentFragment fragment;

    public InputChangeListener(DocumentFragment documentFragment1, int i) {
        this.code = i;
        this.fragment = documentFragment1;
    }

    @Override
    public final void onResult(String text, boolean flag) {
        switch (this.code) {
            case 0:
                WmsController wmsController = this.fragment.presenter;
                final PresenterAction callback = new PresenterAction(wmsController, 17);
                // Wraps the activity and is handed to `CardBinding` together with the result
                // callback.
                NewDocumentMenuListener suspendedTaskCallback = new NewDocumentMenuListener((NewDocumentActivity) wmsController.holder);
                // Wares are looked up by the entered barcode, and the result goes to PresenterAction
                // with mode 17.
                App.getApiService().getWareDataByBarcode(new WareBarcodes(text)).enqueue(new CardBinding(callback, 9, suspendedTaskCallback));
                return;
            default:
                WmsController wmsController2 = this.fragment.presenter;
                // Text is parsed with a default of 0.0.
                double aDouble = a_2.Y(text, 0.0d);
                DocumentState documentState = (DocumentState) wmsController2.model;
                // The weight is stored before the range check, so an out-of-range value stays in
                // the state.
                documentState.totalWeight = aDouble;
                NewDocumentActivity newDocumentActivity = (NewDocumentActivity) wmsController2.holder;
                // Values above 1,000,000 only show a message; for example 2,000,000 adds no line,
                // while 12.5 with a product set adds one.
                if (aDouble > 1000000.0d) {
                    newDocumentActivity.showFormattedMessage(R.string.weight_too_large);
                } else if (documentState.product == null) {
                    newDocumentActivity.focusFirstEditor();
                } else {
                    wmsController2.addProductLine();
                }
                return;
        }
    }
}
