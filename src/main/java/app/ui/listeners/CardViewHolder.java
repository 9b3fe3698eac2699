/*
 * Wraps a WmsController as a RecyclerView row: its holder, which must be a MaterialCardView,
 * becomes the item view, and the controller is kept for binding.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import app.wms.view.WmsController;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
  public final WmsController binding;

  public CardViewHolder(WmsController item) {
    super((MaterialCardView) item.holder);
    binding = item;
  }
}
