/*
 * Row holder whose item view is the card of an ActivityBinding, cast to MaterialCardView. It keeps
 * that binding and the owning MultiTypeListAdapter.
 */
package app.documents;

import androidx.recyclerview.widget.RecyclerView;
import app.adapters.MultiTypeListAdapter;
import bindings.ActivityBinding;

import com.google.android.material.card.MaterialCardView;

public final class TaskItemViewHolder extends RecyclerView.ViewHolder
{
	public TaskItemViewHolder(final MultiTypeListAdapter multiTypeListAdapter, final ActivityBinding activityBinding)
	{
		super((MaterialCardView) activityBinding.card);
		adapter = multiTypeListAdapter;
		binding = activityBinding;
	}
	
	public final MultiTypeListAdapter adapter;

	public final ActivityBinding binding;
}
