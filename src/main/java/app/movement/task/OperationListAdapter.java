/*
 * RecyclerView adapter over a list of WareLine, each row shown in the platform two-line list item.
 * Binding a row also installs its click handler. That handler reads the row's line when tapped,
 * builds the request from it, makes the MoveByTask call and feeds the listener, all within the
 * click.
 */
package app.movement.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ActivityBinding;

import com.norlanix.OperationRequest2;
import com.norlanix.QuantityConfirmListener;
import com.norlanix.ValueHolder;
import com.norlanix.WareLine;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation lines of the screen moving without scanning: the ware, then the source and
 * destination locations with the quantity. Tapping a line makes it the current line and confirms it:
 * its quantity left is moved by task (MoveByTask, nothing scanned) and the listener gets what the
 * server leaves on it.
 */
public final class OperationListAdapter extends RecyclerView.Adapter {
    public final OperationMovingWithoutScanActivity activity;
    public final QuantityConfirmListener listener;
    public final ActivityBinding presenter;
    /**
     * Not final, so the list may be replaced; getItemCount reads its current size on each call.
     */
    public List items;

    public OperationListAdapter(OperationMovingWithoutScanActivity activity, List items, QuantityConfirmListener listener, ActivityBinding presenter) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // An empty anonymous holder is enough, because rows are filled by looking up views in
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WareLine line = (WareLine) items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(line.good_name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(line.location_from + " → " + line.location_to + ": "
                + android.support.v4.media.session.a_2.p(line.record_count == null ? 0.0 : line.record_count, "#.######"));
        holder.itemView.setOnClickListener(v -> {
            // The tapped line becomes the presenter's current line before the request, so the
            // remains action of ActionRunnable sees it.
            presenter.currentLine = line;
            // The quantity sent is the line's count times measure_koef, with a null count taken as
            // zero. For example, count 2.5 and koef 4 send 10.0.
            OperationRequest2 request = new OperationRequest2(line.doc_uid, "", line.operation, line.record_uid, (line.record_count == null ? 0.0 : line.record_count) * line.measure_koef,
                    false, "", false, false, line.operation_hash, 0, 0.0, -1, new ArrayList<>(), 0.0, true, 0, "", new ArrayList<>(), null, "", false, null);
            ValueHolder moved = (ValueHolder) androidx.activity.result.c.fetchOrShowError("MoveByTask", request, ValueHolder.class, true, activity);
            // On a null reply the listener is not called.
            if (moved != null) {
                listener.onQuantityConfirmed(moved.value.CountLeftCQty, null);
            }
        });
    }
}
