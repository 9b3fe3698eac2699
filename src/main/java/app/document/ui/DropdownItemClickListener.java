/*
 * Handles a pick from a dropdown list and stores the picked item where the screen keeps its
 * current choice. The type field selects both the list and what target is. Types 0 and 1 expect a
 * HeaderFragment target and write into the shared DocumentState held by its controller, then
 * refresh views, drop focus from the field and move focus on. Any other type expects an
 * AddInventoryActivity target and hands the picked entry plus the typed barcode to that activity's
 * presenter.
 */
package app.document.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norlanix.UserInfo;
import com.norlanix.PriorityName;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.Location;

import app.tasks2.ViewBinder;
import app.wms.view.WmsController;

import java.util.ArrayList;

public final class DropdownItemClickListener
    implements AdapterView.OnItemClickListener
{
    /**
     * Chooses the branch in onItemClick: HeaderFragment passes 0 for the priority dropdown and 1
     * for the location dropdown, and any other value takes the inventory branch.
     */
    public final int type;
    /**
     * Cast in onItemClick to HeaderFragment or AddInventoryActivity according to type, so a target
     * that does not match its type throws ClassCastException when an item is picked.
     */
    public final Object target;

    public DropdownItemClickListener(
        int type, Object target)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemClick(
        AdapterView<?> parent,
        View view, int position, long id)
    {
        switch (type)
        {
        case 0:
        {
            WmsController presenter = ((HeaderFragment)
                target).presenter;

            PriorityName shipment = (PriorityName)
                parent.getAdapter().getItem(position);

            ((DocumentState)
                presenter.model).
                selectedShipment = shipment;

            // The refresh runs after the model write, so the new selection is what the views show.
            presenter.updateViews();

            ((NewDocumentActivity)
                presenter.holder).
                getFragmentOne().binding.
                    priorityInput.clearFocus();

            presenter.focusNext(true);
        }
        break;
        case 1:
        {
            WmsController presenter = ((HeaderFragment)
                target).presenter;

            Location location = (Location)
                parent.getAdapter().getItem(position);

            ((DocumentState)
                presenter.model).
                selectedOther = location;

            presenter.updateViews();

            ((NewDocumentActivity)
                presenter.holder).
                getFragmentOne().binding.
                locationInput.clearFocus();

            presenter.focusNext(true);
        }
        break;
        default:
        {
            ViewBinder presenter =
                ((AddInventoryActivity) target).presenter;

            // The entry is read from the presenter's own list at the same position, not from the
            // adapter, so that list must be in the dropdown's order; position 2, for example,
            // reads the third element of second.
            presenter.first =
                (UserInfo) ((ArrayList) presenter.
                    second).get(position);

            String barcode = ((AddInventoryActivity)
                presenter.third).
                    barcodeInput.getText().toString();

            presenter.addLocationByBarcode(
                (UserInfo) presenter.first, barcode);
        }
        };
    }
}
