package app.documents;

import app.adapters.MultiTypeListAdapter;
import app.recycler.RecyclerViewHolder;
import app.widget.ActivityBinding;

import com.google.android.material.card.MaterialCardView;

public final class TaskItemViewHolder extends RecyclerViewHolder
{
	public TaskItemViewHolder(final MultiTypeListAdapter multiTypeListAdapter, final ActivityBinding activityBinding)
	{
		// The card becomes the item view; it must be a MaterialCardView, or the cast throws.
		super((MaterialCardView) activityBinding.card);
		// The adapter and binding are kept for later binding of the card's views.
		adapter = multiTypeListAdapter;
		binding = activityBinding;
	}
	
	public final MultiTypeListAdapter adapter;

	public final ActivityBinding binding;
}
