/*
 * Shows each list item as one text row, using the item's String.valueOf form. Rows reflect the
 * list's current contents whenever the adapter is notified.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a list of codes (barcodes, containers, tares, lines) one per row, each as its text.
 */
public final class BarcodeAdapter extends RecyclerView.Adapter {
    public final int kind;
    public final List items;

    public BarcodeAdapter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform layout simple_list_item_1 has a TextView as its root, which is what lets
        // onBindViewHolder cast itemView straight to TextView.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(this.items.get(position)));
    }
}
