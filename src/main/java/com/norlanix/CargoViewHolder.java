package com.norlanix;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.CargoItemBinding;

/**
 * Holds one cargo card. Taps on the action text go to ViewClickDispatcher mode 0 with this holder.
 */
public final class CargoViewHolder extends k0.h0_2 {
    public final CargoAdapter parent;

    public final CargoItemBinding binding;

    public CargoViewHolder(CargoAdapter adapter, CargoItemBinding binding) {
        super((MaterialCardView) binding.card);
        parent = adapter;
        this.binding = binding;
        ViewClickDispatcher clickListener = new ViewClickDispatcher(0, this);
        ((TextView) binding.actionText).setOnClickListener(clickListener);
    }
}
