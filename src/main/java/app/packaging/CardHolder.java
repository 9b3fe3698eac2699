package app.packaging;

import app.common.ResultCallback;

import com.google.android.material.card.MaterialCardView;

import app.recycler.RecyclerViewHolder;

public final class CardHolder extends RecyclerViewHolder {
    public final ResultCallback binding;

    public CardHolder(ResultCallback binding) {
        // binding.target must be a MaterialCardView; it becomes the item view.
        super((MaterialCardView) binding.target);
        this.binding = binding;
    }
}
