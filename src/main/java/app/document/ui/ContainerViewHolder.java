/*
 * Wraps one container card. Taps go to `ClickDispatcher` code 12 and long presses to
 * `LongClickHandler` code 1. The note line is shown only if some item in the adapter matches
 * `RowFilter(5)`; this is decided once, at construction, over the whole list.
 */
package app.document.ui;

import android.view.View;


import androidx.recyclerview.widget.RecyclerView;

import app.priroto.RowFilter;
import app.databinding.CardItemHolder;
import app.net.ClickDispatcher;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final CardItemHolder binding;
    public final ContainerAdapter adapter;

    public ContainerViewHolder(final ContainerAdapter adapter1, final CardItemHolder itemHolder) {
        super(itemHolder.card);
        this.adapter = adapter1;
        this.binding = itemHolder;
        itemHolder.card.setOnClickListener(new ClickDispatcher(12, this));
        itemHolder.card.setOnLongClickListener(new LongClickHandler(this, 1));
        // With an empty list, the note keeps the visibility it was inflated with.
        if (!adapter1.items.isEmpty()) {
            if (adapter1.items.stream().anyMatch(new RowFilter(5))) {
                itemHolder.noteText.setVisibility(View.VISIBLE);
            } else {
                itemHolder.noteText.setVisibility(View.GONE);
            }
        }
    }
}
