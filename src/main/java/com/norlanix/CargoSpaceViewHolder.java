/*
 * Holds one card row's binding for CargoSpaceAdapter. Its constructor makes the card root
 * clickable, sends card clicks to ViewClickDispatcher kind 1 with this holder, and adds a
 * drop-down arrow at the end of both quantity fields.
 */
package com.norlanix;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import bindings.ActivityBinding;

import com.google.android.material.card.MaterialCardView;

public final class CargoSpaceViewHolder extends RecyclerView.ViewHolder {
    public final CargoSpaceAdapter adapter;
    public final ActivityBinding binding;

    public CargoSpaceViewHolder(CargoSpaceAdapter cargoSpaceAdapter, ActivityBinding activityBinding) {
        // RecyclerView.ViewHolder needs the item view up front, so the binding's card root becomes
        // itemView.
        super((MaterialCardView) activityBinding.root);
        this.adapter = cargoSpaceAdapter;
        this.binding = activityBinding;
        MaterialCardView materialCardView = (MaterialCardView) activityBinding.root;
        materialCardView.setClickable(true);
        materialCardView.setOnClickListener(new ViewClickDispatcher(1, this));
        ((TextView) activityBinding.labelQty).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white_24dp, 0);
        ((TextView) activityBinding.boxQty).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white_24dp, 0);
    }
}
