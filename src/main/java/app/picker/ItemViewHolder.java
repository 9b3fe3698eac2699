/*
 * Holds one card row of the mode 0 list in ItemListAdapter, using the MaterialCardView from the
 * ViewBinder as its root view. The click and long-click handlers receive this holder so they can
 * reach owner and binding.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.document.ui.LongClickHandler;
import app.net.ClickDispatcher;
import app.tasks2.ViewBinder;


/**
 * ViewHolder карточки элемента списка.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinder binding;
    public final ItemListAdapter owner;

    public ItemViewHolder(ItemListAdapter owner, ViewBinder binding) {
        super((MaterialCardView) binding.third);
        this.owner = owner;
        this.binding = binding;

        View itemView = this.itemView;
        itemView.setOnClickListener(new ClickDispatcher(27, this));
        itemView.setOnLongClickListener(new LongClickHandler(this, 2));
    }
}
