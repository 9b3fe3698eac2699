/*
 * Row holder for MultiTypeListAdapter whose item view is the owner of a TareContainerState, cast
 * to MaterialCardView. It keeps the adapter and the state, and its onClick does nothing.
 */
package app.documents;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.adapters.MultiTypeListAdapter;
import app.ui.listeners.TareContainerState;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // clicks on the card are ignored
    }


    public CardViewHolder(MultiTypeListAdapter adapter, TareContainerState state) {
        super((MaterialCardView) state.owner);
        this.adapter = adapter;
        this.state = state;
    }

    public final TareContainerState state;

    public final MultiTypeListAdapter adapter;
}
