package com.norlanix;

import com.google.android.material.card.MaterialCardView;

import databinding.CardBinding;
import recycler.RecyclerViewHolder;

public final class CardViewHolder extends RecyclerViewHolder {
	public final CardBinding binding;

	public CardViewHolder(CardBinding binding) {
		// binding.root must be a MaterialCardView, or the cast throws.
		super((MaterialCardView)binding.root);
		this.binding = binding;
	}
}
