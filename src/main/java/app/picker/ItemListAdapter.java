/*
 * Feeds the two lists in StockPickerDialog from one adapter class. Mode 0 shows PackagingRatios
 * rows in card views through ItemViewHolder, and any other mode shows BarcodeItem rows through
 * CardViewHolder. The adapter keeps the caller's list itself and does not copy it.
 * selectedPosition, which other code sets, decides which row is drawn in the selected colour.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;
import app.wms.view.WmsController;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.tasks2.ViewBinder;

import com.norlanix.PackagingRatios;
import com.norlanix.BarcodeItem;

import java.util.List;

import recycler.RecyclerAdapter;

/**
 * Адаптер списка упаковок (режим 0) или штрихкодов (другие режимы).
 */
public final class ItemListAdapter extends RecyclerAdapter {
    /**
     * Текущий список элементов.
     */
    public final List items;

    /**
     * Позиция выбранного элемента; -1, если ничего не выбрано.
     */
    public int selectedPosition = -1;

    /**
     * UI-компонент, поддерживающий адаптер.
     */
    public final Object fragment;

    public final FormPresenter presenter;

    /**
     * mode must match the element type of the list: 0 expects PackagingRatios and any other value
     * expects BarcodeItem. A mismatch makes the casts in onBindViewHolder throw
     * ClassCastException.
     */
    public ItemListAdapter(List items, Object fragment, FormPresenter presenter, int mode) {
        this.items = items;
        this.fragment = fragment;
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so the mode does not change the count.
        switch (mode) {
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are removed or inserted.
        switch (mode) {
            case 1:
                return position;
            default:
                return position;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        switch (mode) {
            case 0:
                ItemViewHolder holder2 = (ItemViewHolder) recyclerViewHolder;
                PackagingRatios ratios = (PackagingRatios) items.get(i);
                ((TextView) holder2.binding.first).setText(ratios.toString());
                View itemView2 = holder2.itemView;
                // Colour priority is selected, then filled, then plain. For example, a filled row
                // at selectedPosition still gets the selected colour.
                itemView2.setBackgroundColor(itemView2.getContext().getResources().getColor(selectedPosition == i ? 2131099784 : ratios.filled ? 2131099677 : 2131099705));
                return;
            default:
                CardViewHolder holder = (CardViewHolder) recyclerViewHolder;
                BarcodeItem item = (BarcodeItem) items.get(i);
                WmsController binding = holder.binding;
                ((TextView) binding.model).setText(item.barcode);
                ((TextView) binding.extra).setText(item.toString());
                View itemView = holder.itemView;
                // Uses the same colour rule as mode 0, based on the barcode item's filled flag.
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(selectedPosition == i ? 2131099784 : item.filled ? 2131099677 : 2131099705));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view-holder type created for each mode must match the cast in onBindViewHolder for
        // that mode.
        switch (mode) {
            case 0:
                ViewBinder binding2 = ViewBinder.bindMaterialCard(LayoutInflater.from(viewGroup.getContext()).inflate(2131492967, viewGroup, false));
                return new ItemViewHolder(this, binding2);
            default:
                WmsController binding = WmsController.bind(LayoutInflater.from(viewGroup.getContext()).inflate(2131492976, viewGroup, false));
                return new CardViewHolder(this, binding);
        }
    }

    /**
     * Fixed at construction. StockPickerDialog passes 0 for itemsList and 1 for barcodeList.
     */
    public final int mode;
}
