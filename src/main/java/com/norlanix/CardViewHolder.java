/*
 * Wraps a card binding as a RecyclerView holder whose item view is the binding's root card, and
 * keeps the binding so an adapter can fill its views.
 */
package com.norlanix;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

import com.norlanix.CardBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
	public final CardBinding binding;

	public CardViewHolder(CardBinding binding) {
		super((MaterialCardView)binding.root);
		this.binding = binding;
	}
}
