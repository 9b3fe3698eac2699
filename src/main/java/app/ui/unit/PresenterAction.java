/*
 * Carries the results of a presenter's server requests and list choices back to its screen. The
 * kind picks what each callback does. Requests route through onResult: kind 17 goes to the
 * document callback, and the rest go through the result's fallback handling. That handling ends in
 * accept for a value or show2 for a message. Casts assume the host is a WmsController whose holder
 * is the matching fragment or a Context.
 */
package app.ui.unit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.document.ui.DocumentCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.gs1.ObjectListener;
import app.wms.view.WmsController;

import com.norlanix.BarcodeItem;
import com.norlanix.BaseUnit;

/**
 * Reports to a presenter (host): the outcome of its server requests, the choice of a list, or, in
 * the lists of a new document (kinds 18 to 21), just the presenter the rows belong to. Kinds 0 to
 * 7 serve the unit editor, 17 the ware search of a new document.
 */
public final class PresenterAction implements ResultCallback, MessageSink, ObjectListener, ObjectConsumer {
    public final Object host;
    public final int kind;

    public PresenterAction(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * A fragment holder supplies its context through requireContext, so it must be attached. Any
     * other holder is cast to Context itself.
     */
    private Context context() {
        WmsController presenter = (WmsController) this.host;
        return presenter.holder instanceof Fragment ? ((Fragment) presenter.holder).requireContext() : (Context) presenter.holder;
    }

    @Override
    public final void onResult(ActionResult result) {
        // The new document's ware search is answered by a DocumentCallback of kind 0 on the same
        // presenter, not by this class.
        if (this.kind == 17) {
            new DocumentCallback((WmsController) this.host, 0).onResult(result);
            return;
        }
        // This object is passed as the sink, so success comes back to accept and failures to
        // show2.
        result.handleResultWithFallback(this, context());
    }

    /** The value of a successful request. */
    @Override
    public final void accept(Object value) {
        // Kinds other than 6, 0 and 4 ignore the value.
        if (this.kind == 6) {
            // The location button shows only for a location the server accepts.
            ((UnitEditDialogFragment) ((WmsController) this.host).holder).setButtonVisible(Boolean.TRUE.equals(value));
        } else if (this.kind == 0) {
            // The unit weighed on the cell's scales: its weight goes into the field and the unit.
            WmsController presenter = (WmsController) this.host;
            ((BarcodeItem) presenter.store).weight = ((BarcodeItem) value).weight;
            ((UnitEditDialogFragment) presenter.holder).viewBinding.weightInput.setText(android.support.v4.media.session.a_2.p(((BarcodeItem) value).weight, "#.######"));
        } else if (this.kind == 4) {
            // A barcode the server generated joins the unit's barcodes, as a scanned one does.
            WmsController presenter = (WmsController) this.host;
            ((BarcodeItem) presenter.store).barcodes.add((String) value);
            ((UnitEditDialogFragment) presenter.holder).addBarcode((String) value);
        }
    }

    /** The base unit chosen in the unit editor's list. */
    @Override
    public final void accept2(Object value) {
        // This works for any kind, as long as the presenter's store is a BarcodeItem.
        WmsController presenter = (WmsController) this.host;
        ((BarcodeItem) presenter.store).baseUnit = (BaseUnit) value;
    }

    @Override
    public final void show2(String message) {
        // For kind 7 a failed check also hides the location button, so it never stays shown after
        // an error.
        if (this.kind == 7) {
            ((UnitEditDialogFragment) ((WmsController) this.host).holder).setButtonVisible(false);
        }
        androidx.activity.result.c.showInfoDialog(message, context());
    }
}
