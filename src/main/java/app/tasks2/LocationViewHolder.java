/*
 * Holds the destination and resource text views of one location row, and routes taps on the row to
 * a ClickDispatcher in mode 5 that receives this holder.
 */
package app.tasks2;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.net.ClickDispatcher;

import com.norlanix.R;

public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final TextView locationView;
    public final TextView resourceView;

    public LocationViewHolder(ItemAdapter adapter_, View itemView) {
        super(itemView);

        adapter = adapter_;

        itemView.setClickable(true);

        // ItemAdapter mode 0 writes the location name into locationView and the resource text into
        // resourceView.
        locationView = itemView.findViewById(R.id.dest);
        resourceView = itemView.findViewById(R.id.resource);

        itemView.setOnClickListener(new ClickDispatcher(5, this));
    }
}
