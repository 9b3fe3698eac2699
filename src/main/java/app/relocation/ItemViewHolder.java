/*
 * Holds one list card for OperationItemAdapter together with its view binding, so binding a row
 * reaches the card's views through fields.
 */
package app.relocation;

import bindings.ActivityBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final OperationItemAdapter adapter;
    public final ActivityBinding binding;

    public ItemViewHolder(OperationItemAdapter operationItemAdapter, ActivityBinding activityBinding) {
        super((MaterialCardView) activityBinding.root);
        this.adapter = operationItemAdapter;
        this.binding = activityBinding;
    }
}
