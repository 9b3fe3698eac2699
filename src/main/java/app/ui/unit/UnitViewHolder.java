package app.ui.unit;

import app.callback.ResultCallback;

import android.view.View;

import app.recycler.RecyclerViewHolder;

public final class UnitViewHolder extends RecyclerViewHolder {
    /**
     * Callback tied to this row; null until something outside this class assigns it.
     */
    public ResultCallback subscription;

    public UnitViewHolder(View view) {
        super(view);
    }
}
