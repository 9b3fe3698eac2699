/*
 * Row holder for MultiTypeListAdapter whose item view is the card field of an ActivityBinding,
 * cast to MaterialCardView. It stores both the adapter and the binding.
 */
package app.documents;

import androidx.recyclerview.widget.RecyclerView;
import app.adapters.MultiTypeListAdapter;
import bindings.ActivityBinding;

import com.google.android.material.card.MaterialCardView;

public final class TaskViewHolder extends RecyclerView.ViewHolder
{

     public TaskViewHolder(final MultiTypeListAdapter multiTypeListAdapter, final ActivityBinding activityBinding)
     {
         super((MaterialCardView) activityBinding.card);
         adapter = multiTypeListAdapter;
         binding = activityBinding;
     }

    public final MultiTypeListAdapter adapter;

    public final ActivityBinding binding;
}
