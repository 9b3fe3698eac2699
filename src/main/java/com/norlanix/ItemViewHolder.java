/*
 * Holds one RecyclerView row. The card in binding.third becomes the row's root view, and the
 * button in binding.second gets a ViewClickListener with code 15 that receives this holder, which
 * reaches presenter and binding.
 */
package com.norlanix;

import android.widget.ImageButton;

import com.google.android.material.card.MaterialCardView;

import app.ui.ItemAdapter;
import app.tasks2.ViewBinder;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter presenter;
    public final ViewBinder binding;

    public ItemViewHolder(ItemAdapter presenter, ViewBinder binding) {
        super((MaterialCardView)binding.third);
        this.presenter = presenter;
        this.binding = binding;
        // Установка обработчика нажатия для кнопки
        ((ImageButton)this.binding.second).setOnClickListener(new ViewClickListener(15, this));
    }
}
