/*
 * Dials, on a tap, the string that the holder's adapter keeps at the holder's current position.
 */
package com.norlanix;

import android.view.View;

import app.navigation.AppUtils;
import app.ui.ItemAdapter;

/**
 * The call button of a phone row: dials the row's number.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemViewHolder holder;

    public ViewClickListener(int kind, ItemViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemAdapter adapter = holder.presenter;
        int position = holder.getAdapterPosition();
        // getAdapterPosition gives NO_POSITION (-1) for a row being removed or not yet laid out;
        // then nothing is dialed.
        if (position >= 0) {
            AppUtils.dialNumber(view.getContext(), (String) adapter.items.get(position));
        }
    }
}
