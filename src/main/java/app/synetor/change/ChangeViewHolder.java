/*
 * Row holder for the change list that keeps the row binding and the adapter that made it, so click
 * handlers can reach the adapter's rows and owner; the binding's card is the item view.
 */
package app.synetor.change;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

import app.adapters.MultiTypeListAdapter;
import app.databinding.ChangeBinding;

public final class ChangeViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter adapter;
    public final ChangeBinding binding;

    public ChangeViewHolder(MultiTypeListAdapter adapter, ChangeBinding binding) {
        super((MaterialCardView) binding.card);
        this.adapter = adapter;
        this.binding = binding;
    }
}
