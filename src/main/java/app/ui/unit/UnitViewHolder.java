/*
 * Holds one RecyclerView row view and a public ResultCallback field named subscription, which the
 * constructor leaves unset.
 */
package app.ui.unit;

import androidx.recyclerview.widget.RecyclerView;
import app.dialogs.ResultCallback;

import android.view.View;


public final class UnitViewHolder extends RecyclerView.ViewHolder {
    public ResultCallback subscription;

    public UnitViewHolder(View view) {
        super(view);
    }
}
