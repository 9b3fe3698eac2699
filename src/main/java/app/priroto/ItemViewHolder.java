/*
 * Holds the name, detail and value text views of one RecyclerView row and keeps the owning
 * ItemAdapter. The whole row is made clickable and sends clicks to a ClickDispatcher in mode 7
 * along with this holder.
 */
package app.priroto;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.net.ClickDispatcher;
import app.tasks2.ItemAdapter;

import com.norlanix.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public final ItemAdapter adapter;
	public final TextView nameView;
	public final TextView detailView;
	public final TextView valueView;

	public ItemViewHolder(final ItemAdapter adapter, final View itemView) {
		super(itemView);
		this.adapter = adapter;
		itemView.setClickable(true);
		nameView = (TextView) itemView.findViewById(R.id.resourceName);
		detailView = (TextView) itemView.findViewById(R.id.resourceDetail);
		valueView = (TextView) itemView.findViewById(R.id.resourceValue);
		itemView.setOnClickListener(new ClickDispatcher(7, this));
	}
}
