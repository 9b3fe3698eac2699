package app.adapters;

import com.norlanix.BarcodeItem;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.ui.unit.OnUnitSavedListener;
import app.ui.unit.UnitEditDialogFragment;
import app.wms.view.WmsController;

/**
 * Kind 11: once the server has saved the unit, hands the saved unit to the listener and closes the
 * unit dialog; a message from the server is shown instead.
 */
public final class UnitHandler implements ResultCallback, ObjectListener {
    public final WmsController presenter;
    public final int kind;
    public final OnUnitSavedListener listener;

    public UnitHandler(WmsController presenter, int kind, OnUnitSavedListener listener) {
        this.presenter = presenter;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onResult(ActionResult message) {
        message.handleResultWithFallback(this, ((UnitEditDialogFragment) this.presenter.holder).host);
    }

    @Override
    public void accept(Object input) {
        this.listener.onUnitSaved((BarcodeItem) input);
        ((UnitEditDialogFragment) this.presenter.holder).dismiss();
    }
}
