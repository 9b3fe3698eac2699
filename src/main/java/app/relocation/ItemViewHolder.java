package app.relocation;

import app.binding.ActivityBinding;

import com.google.android.material.card.MaterialCardView;

import k0.h0_2;

/**
 * Row holder for one task card. The binding's root must be a MaterialCardView, or the super call's
 * cast throws.
 */
public final class ItemViewHolder extends h0_2 {
    public final OperationItemAdapter adapter;
    public final ActivityBinding binding;

    public ItemViewHolder(OperationItemAdapter operationItemAdapter, ActivityBinding activityBinding) {
        super((MaterialCardView) activityBinding.root);
        this.adapter = operationItemAdapter;
        this.binding = activityBinding;
    }
}
