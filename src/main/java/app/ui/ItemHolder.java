/*
 * Holds one task-card binding for ItemAdapter, using the binding's top card as its root view. Its
 * own click handler does nothing; card clicks are set up by the adapter.
 */
package app.ui;

import android.view.View;

import app.databinding.CardHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final CardHolder binding;

    public ItemHolder(ItemAdapter adapter, CardHolder binding) {

        super(binding.topCard);

        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {}
}
