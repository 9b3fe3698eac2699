/*
 * Binds one card row of ItemListAdapter. The MaterialCardView held by the given WmsController
 * becomes this holder's item view, and taps and long presses on that card go to ClickDispatcher
 * and LongClickHandler, each given this holder.
 */
package app.picker;

import app.document.ui.LongClickHandler;
import app.net.ClickDispatcher;
import app.wms.view.WmsController;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder
extends RecyclerView.ViewHolder {
    public final WmsController binding;
    public final ItemListAdapter items;

    public CardViewHolder(ItemListAdapter itemListAdapter, WmsController wmsController) {
        super((MaterialCardView)wmsController.holder);
        this.items = itemListAdapter;
        this.binding = wmsController;
        View card = (MaterialCardView)wmsController.holder;
        card.setOnClickListener(new ClickDispatcher(28, this));
        card.setOnLongClickListener(new LongClickHandler(this, 3));
    }
}
