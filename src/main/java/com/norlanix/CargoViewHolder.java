/*
 * Ties one card binding to its owning CargoAdapter. The adapter reads parent during binding to
 * reach leftControl, cargoRecords and blindControl. The constructor roots the holder at the card
 * and attaches mode-0 click listeners to the action text and to the card itself.
 */
package com.norlanix;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.CargoItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CargoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set from the adapter that creates this holder, so binding always reads that adapter's lists
     * and settings.
     */
    public final CargoAdapter parent;

    public final CargoItemBinding binding;

    public CargoViewHolder(CargoAdapter adapter, CargoItemBinding binding) {
        super((MaterialCardView) binding.card);
        parent = adapter;
        this.binding = binding;
        ViewClickDispatcher clickListener = new ViewClickDispatcher(0, this);
        ((TextView) binding.actionText).setOnClickListener(clickListener);
        // A tap on the card opens its menu: ware info, extra info, quantity, labels, problem, tare.
        ((MaterialCardView) binding.card).setOnClickListener(new ClickHandler(0, this));
    }
}
