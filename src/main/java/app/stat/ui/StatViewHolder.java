package app.stat.ui;

import android.view.View;

import recycler.RecyclerViewHolder;

import app.databinding.CardItemHolder;

/**
 * Card row holder. binding stays null until StatAdapter.onCreateViewHolder sets it.
 */
public final class StatViewHolder extends RecyclerViewHolder {
    public StatViewHolder(View itemView) {
        super(itemView);
    }

    public CardItemHolder binding;
}
