/*
 * Row holder for StatAdapter; binding is null until onCreateViewHolder sets it right after
 * construction.
 */
package app.stat.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


import app.databinding.CardItemHolder;

public final class StatViewHolder extends RecyclerView.ViewHolder {
    public StatViewHolder(View itemView) {
        super(itemView);
    }

    public CardItemHolder binding;
}
