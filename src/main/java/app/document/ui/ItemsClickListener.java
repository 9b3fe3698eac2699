/*
 * Handles the three buttons on the items page, chosen by type. Type 0 adds the selected detail as
 * a line, 1 deletes the highlighted line, and any other type appends every tare line of the chosen
 * return document to the pending list. All branches work on the DocumentState in the controller
 * shared with ItemsFragment. Branches 1 and 2 redraw the list themselves through
 * NewDocumentActivity.bindFirstList.
 */
package app.document.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.TareInfo2;
import com.norlanix.DocumentHeader;
import com.norlanix.view.TextInputEditTextWMS;
import com.norlanix.newDocument.NewDocumentActivity;

import app.wms.view.WmsController;

import java.util.Objects;

import java.util.ArrayList;

public final class ItemsClickListener
    implements View.OnClickListener
{
    public final int type;
    public final ItemsFragment fragment;

    public ItemsClickListener(
        ItemsFragment fragment,
        int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        switch (type)
        {
        case 0:
        {
            WmsController presenter = fragment.
                presenter;

            DocumentState state = (DocumentState)
                presenter.model;

            TareInfo2 tareItem = state.
                selectedDetail;

            NewDocumentActivity activity =
                (NewDocumentActivity) presenter.holder;

            // With no detail chosen yet, the third editor gets focus instead of anything being
            // added.
            if (tareItem == null)
            {
                activity.focusThirdEditor();
            } else {
                // A detail whose quantity is zero takes the typed value; any other detail is added
                // with the quantity it already carries.
                if (tareItem.qty == 0.0f)
                {
                    // The typed quantity goes through Enter's path, with its upper bound.
                    new ItemsEnterListener(fragment, 1).onResult(((TextInputEditTextWMS) fragment.binding.quantityInput).getString(), false);
                } else {
                    presenter.addTareLine();
                }
            }
        }
        break;
        case 1:
        {
            WmsController presenter = fragment.
                presenter;

            NewDocumentActivity activity =
                (NewDocumentActivity) presenter.holder;

            // The adapter's selectedPosition is the index of the highlighted row, and a negative
            // value means nothing is highlighted, so nothing is removed.
            RecyclerView list = (RecyclerView) activity.getFragmentThree().binding.itemList;

            ContainerAdapter adapter = (ContainerAdapter) list.getAdapter();

            Objects.requireNonNull(adapter);

            int position = adapter.selectedPosition;

            if (position >= 0)
            {
                DocumentState state = (DocumentState)
                    presenter.model;

                ArrayList<TareInfo2>
                    details = state.pendingDetails;

                Objects.requireNonNull(details);

                // The position indexes pendingDetails directly, so the adapter must show that list
                // in the same order. Removing position 1 from three lines, for example, leaves the
                // first and third before the list is rebound.
                details.remove(position);

                activity.bindFirstList(state.pendingDetails);
            }
        }
        break;
        default:
        {
            WmsController presenter = fragment.
                presenter;

            DocumentState state = (DocumentState)
                presenter.model;

            DocumentHeader selectedReceipt
                 = state.selectedReturn;

            // The button does nothing when no return document is chosen or the chosen one has no
            // tare lines.
            if (selectedReceipt != null
                && selectedReceipt.tareLines != null)
            {
                presenter.ensureLists();

                for (TareInfo2 tareLine :
                    state.selectedReturn.tareLines)
                {
                    // Each line is added as a new TareInfo2 built from the original, and lines are
                    // appended, so pressing the button twice adds the return's lines twice.
                    TareInfo2 added =
                        new TareInfo2(tareLine);

                    state.pendingDetails.add(added);
                }

                ArrayList<TareInfo2>
                    details = state.pendingDetails;

                NewDocumentActivity activity =
                    (NewDocumentActivity) presenter.holder;

                activity.bindFirstList(details);
            }
        }
        break;
        };
    }
}
