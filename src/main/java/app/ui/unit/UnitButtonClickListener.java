/*
 * Routes a click to the owner dialog's presenter and picks the action by the type code fixed at
 * construction. Codes 0 and 2 open the unit dialog. Code 1 asks the API service for a unit from
 * scales at the presenter's location. Any other code asks the service to generate a barcode. Both
 * requests are queued with a CardBinding that wraps two PresenterAction codes.
 */
package app.ui.unit;


import com.norlanix.CardBinding;
import app.wms.view.WmsController;

import android.view.View;

import com.norlanix.App;
import com.norlanix.EmptyPlaceholder;
import com.norlanix.Location;

public final class UnitButtonClickListener implements View.OnClickListener {
    public final int type;
    public final UnitEditDialogFragment owner;

    public UnitButtonClickListener(UnitEditDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                owner.presenter.showUnitDialog();
                return;
            case 1:
                WmsController presenter = owner.presenter;
                // presenter.extra holds the Location decoded in onCreateDialog, and it can be null
                // there.
                Location location = (Location) presenter.extra;
                PresenterAction action0 = new PresenterAction(presenter, 0);
                PresenterAction error0 = new PresenterAction(presenter,  2);
                App.getApiService().getUnitFromScales(location).enqueue(new CardBinding(action0, 9, error0));
                return;
            case 2:
                owner.presenter.showUnitDialog();
                return;
            // Any code other than 0 to 2 lands here; the dialog fragment wires its new-barcode
            // button with 3.
            default:
                WmsController presenter1 = owner.presenter;

                PresenterAction action1 = new PresenterAction(presenter1, 4);
                PresenterAction error1 = new PresenterAction(presenter1, 5);
                App.getApiService().generateBarcode(new EmptyPlaceholder()).enqueue(new CardBinding(action1, 9, error1));
                return;
        }
    }
}
