/*
 * Stores a loaded operation result in the shared state and refills the task group list. onResult
 * sorts a result into one of three cases: a value goes to accept, a flagged result clears the
 * stored user name and shows a dialog, and any other result is shown as a message. accept closes
 * the activity when there are no operation lines and otherwise replaces the adapter's items.
 */
package app.relocation;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ContextClickListener;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.net.ErrorHandler;
import app.sorting.GroupComparator;

import com.norlanix.AppState;
import com.norlanix.TaskData2;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/** Receives the operation data and fills the list of task groups. */
public final class OperationDataCallback implements ResultCallback, ObjectListener {
	public final OperationRelocationState state;
	public final ErrorHandler fragmentHolder;

	public OperationDataCallback(final OperationRelocationState state, final ErrorHandler fragmentHolder) {
		this.state = state;
		this.fragmentHolder = fragmentHolder;
	}

	@Override
	public void onResult(ActionResult result) {
		final OperationDataCallback operationDataCallback = new OperationDataCallback(
				state,
				fragmentHolder
		);
		if (result.value.isPresent()) {
			final Object val = result.getValue();
			operationDataCallback.accept(val);
		} else if (result.isFlagged()) {
			if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
				AppState.getInstance().userName = null;
				final String message = result.getMessage();
				final Context context = state.context;
				androidx.activity.result.c.showMessageDialog(message, context, new ContextClickListener(context, 1));
			}
		} else {
			final String message = result.getMessage();
			state.showToast(message);
		}
	}

	@Override
	public void accept(Object t) {
		final TaskData2 result = (TaskData2)t;
		final OperationRelocationState state = this.state;
		state.operationData = result;
		// With no operation lines the activity is finished and the list is not touched.
		if (result.OperationData.length == 0) {
			state.activity.finish();
		} else {
			final List portionTaskGroup = result.portionTaskGroup;
			final RelocationFragment fragment = (RelocationFragment)this.fragmentHolder.target;
			final ArrayList objects = new ArrayList(portionTaskGroup);
			Collections.sort(objects, new GroupComparator(2));
			final RecyclerView.Adapter adapter1 = ((RecyclerView)fragment.binding.second).getAdapter();
			Objects.requireNonNull(adapter1, "ERROR: RecyclerView list is NULL on OperationRelocationSynetorItemsFragment.onResume");
			final OperationItemAdapter adapter = (OperationItemAdapter)adapter1;
			final ArrayList items = adapter.items;
			// The old size is read before clear so that the removal event covers the rows still on
			// screen.
			final int size = items.size();
			items.clear();
			adapter.notifyItemRangeRemoved(0, size);
			items.addAll(objects);
			adapter.notifyItemRangeInserted(0, objects.size());
			// The flag is cleared before selecting, so later loads only refresh the list. The
			// first group comes from the unsorted result list rather than the sorted copy, and
			// get(0) needs that list to be non-empty.
			if (state.needsInitialSelect) {
				state.needsInitialSelect = false;
				state.selectPortionTask(result.portionTaskGroup.get(0));
			}
		}
	}
}
