package app.packaging;

import androidx.recyclerview.widget.RecyclerView;
import com.norlanix.CardBinding;

import com.google.android.material.card.MaterialCardView;


public final class CardHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public CardHolder(CardBinding binding) {
        // binding.root must be a MaterialCardView; it becomes the item view.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
