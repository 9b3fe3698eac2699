/*
 * Long-click handler shared by four view holder types, chosen by `code`. 0 handles product lines,
 * 1 containers, 2 `ItemViewHolder`, and any other value `CardViewHolder`. Each branch moves the
 * selection the same way: it redraws the old row, stores the new adapter position and redraws that
 * row. Codes 0 and 1 then open a quantity dialog for the selected entry when the document has a
 * selected receipt. Code 2 and the default pass the position to `FormPresenter`. Every branch
 * returns true, consuming the long press.
 */
package app.document.ui;

import android.content.Context;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.ProductBatch;
import com.norlanix.R;
import com.norlanix.TareInfo2;
import com.norlanix.newDocument.NewDocumentActivity;

import app.dynamite.DialogUtils;
import app.picker.CardViewHolder;
import app.picker.FormPresenter;
import app.picker.ItemListAdapter;
import app.picker.ItemViewHolder;
import app.wms.view.WmsController;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;


public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Must match the concrete type of `holder`, or the cast in the chosen branch fails.
     */
    public final int code;
    public final RecyclerView.ViewHolder holder;

    public LongClickHandler(RecyclerView.ViewHolder viewHolder, int i) {
        this.code = i;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.code) {
            case 0:
                LineViewHolder lineViewHolder = (LineViewHolder) this.holder;
                LineAdapter lineAdapter = lineViewHolder.adapter;
                // Rebinding the previous row clears its gray background, since binding compares
                // against `selectedPosition`.
                lineAdapter.notifyItemChanged(lineAdapter.selectedPosition);
                // May be -1 when the holder has no position; the `>= 0` check below then skips the
                // dialog.
                int d = lineViewHolder.getAdapterPosition();
                lineAdapter.selectedPosition = d;
                lineAdapter.notifyItemChanged(d);
                int selectedPosition = lineAdapter.selectedPosition;
                // The controller is reached through the adapter's secondary callback.
                WmsController wmsController = (WmsController) lineAdapter.secondaryCallback.host;
                NewDocumentActivity newDocumentActivity = (NewDocumentActivity) wmsController.holder;
                if (selectedPosition >= 0 && ((DocumentState) wmsController.model).selectedReceipt != null) {
                    // The row is read from fragment two's adapter at this adapter's index, so both
                    // must be the same list.
                    LineAdapter lineAdapter2 = (LineAdapter) ((RecyclerView) newDocumentActivity.getFragmentTwo().binding.recyclerView).getAdapter();
                    Objects.requireNonNull(lineAdapter2);
                    ProductBatch productBatch = (ProductBatch) lineAdapter2.rows.get(selectedPosition);
                    double quantity = productBatch.qty;
                    // A qty of 0 prefills the dialog with the plan; for example, qty 0 with plan
                    // 12 shows "12".
                    if (quantity == 0.0d) {
                        quantity = productBatch.planQty;
                    }
                    double d2 = quantity;
                    // Input type 2 is a plain number; 8194 adds the decimal flag (2 | 8192), so
                    // weight and average-weight products accept fractions.
                    int i = 2;
                    if (productBatch.product.isWeight.booleanValue() || productBatch.product.isAverageWeight.booleanValue()) {
                        i = 8194;
                    }
                    Context context = (Context) wmsController.extra;
                    // `QuantityInputCallback` mode 1 receives the controller, the batch and its
                    // position to apply the entered value.
                    DialogUtils.showInputDialog((AppCompatActivity) context, context.getString(R.string.choose_count), context.getString(R.string.enter_quantity_prompt, productBatch.product.toString()), context.getString(R.string.ok), context.getString(R.string.cancel), a_2.p(d2, "#.######").toString(), i, new QuantityInputCallback(wmsController, productBatch, selectedPosition, 1));
                    newDocumentActivity.setScanEnabled(true);
                } else {
                    // Without a valid selection or a selected receipt, scanning is turned off and
                    // no dialog appears.
                    newDocumentActivity.setScanEnabled(false);
                }
                return true;
            case 1:
                ContainerViewHolder containerViewHolder = (ContainerViewHolder) this.holder;
                ContainerAdapter containerAdapter = containerViewHolder.adapter;
                containerAdapter.notifyItemChanged(containerAdapter.selectedPosition);
                int d3 = containerViewHolder.getAdapterPosition();
                containerAdapter.selectedPosition = d3;
                containerAdapter.notifyItemChanged(d3);
                int selectedPosition2 = containerAdapter.selectedPosition;
                WmsController wmsController2 = (WmsController) containerAdapter.secondaryCallback.host;
                NewDocumentActivity newDocumentActivity2 = (NewDocumentActivity) wmsController2.holder;
                // Same flow for containers, but it reads fragment three's adapter and always uses
                // integer input. Without a selection, fragment three's remove button is disabled
                // instead.
                if (selectedPosition2 >= 0 && ((DocumentState) wmsController2.model).selectedReceipt != null) {
                    ContainerAdapter containerAdapter2 = (ContainerAdapter) ((RecyclerView) newDocumentActivity2.getFragmentThree().binding.recyclerView).getAdapter();
                    Objects.requireNonNull(containerAdapter2);
                    TareInfo2 tareInfo2 = (TareInfo2) containerAdapter2.items.get(selectedPosition2);
                    double quantity2 = tareInfo2.qty;
                    if (quantity2 == 0.0d) {
                        quantity2 = tareInfo2.planQty;
                    }
                    double d4 = quantity2;
                    Context context2 = (Context) wmsController2.extra;
                    // Mode 0 of `QuantityInputCallback` handles the container case.
                    DialogUtils.showInputDialog((AppCompatActivity) context2, context2.getString(R.string.choose_count), context2.getString(R.string.enter_quantity_prompt, tareInfo2.nameTare.toString()), context2.getString(R.string.ok), context2.getString(R.string.cancel), a_2.p(d4, "#.######").toString(), 2, new QuantityInputCallback(wmsController2, tareInfo2, selectedPosition2, 0));
                    newDocumentActivity2.setScanEnabled(true);
                } else {
                    ((ImageButton) newDocumentActivity2.getFragmentThree().binding.removeButton).setEnabled(false);
                }
                return true;
            case 2:
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.holder;
                ItemListAdapter itemListAdapter = itemViewHolder.owner;
                itemListAdapter.notifyItemChanged(itemListAdapter.selectedPosition);
                int d5 = itemViewHolder.getAdapterPosition();
                itemListAdapter.selectedPosition = d5;
                itemListAdapter.notifyItemChanged(d5);
                int selectedPosition3 = itemListAdapter.selectedPosition;
                FormPresenter formPresenter = itemListAdapter.presenter;
                // The presenter receives the new position before loading product details, so
                // button state reflects the selection first.
                formPresenter.updateButtons(selectedPosition3);
                formPresenter.loadProductDetails();
                return true;
            default:
                CardViewHolder cardViewHolder = (CardViewHolder) this.holder;
                // For `CardViewHolder`, the owning adapter is held in the field `items`.
                ItemListAdapter itemListAdapter2 = cardViewHolder.items;
                itemListAdapter2.notifyItemChanged(itemListAdapter2.selectedPosition);
                int d6 = cardViewHolder.getAdapterPosition();
                itemListAdapter2.selectedPosition = d6;
                itemListAdapter2.notifyItemChanged(d6);
                int selectedPosition4 = itemListAdapter2.selectedPosition;
                FormPresenter formPresenter2 = itemListAdapter2.presenter;
                formPresenter2.updateButtons(selectedPosition4);
                formPresenter2.loadProductDetails();
                return true;
        }
    }

}
