/*
 * Backs a RecyclerView in one of two layouts picked by mode. Mode 0 shows LocationItem rows using
 * destination_item, and any other mode shows ResourceAssignment rows using distribution_item.
 * Callers edit the items list and selectedPosition directly and then notify the adapter. Binding
 * paints the row at selectedPosition blue and every other row light white, so a selection change
 * only appears once the affected rows are rebound.
 */
package app.tasks2;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import app.priroto.ItemViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import android.view.LayoutInflater;

import com.norlanix.LocationItem;
import com.norlanix.R;
import com.norlanix.ResourceAssignment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ItemAdapter extends Adapter {
    public final int mode;

    /**
     * -1 means no selection. Since the value is compared against each bound position, any value
     * outside 0..size-1 highlights nothing.
     */
    public int selectedPosition = -1;

    /**
     * The list passed in is kept as is, not copied, so removals made by other classes show here
     * once they notify the adapter.
     */
    public final ArrayList items;

    public final Object listener;

    public ItemAdapter(ArrayList items_, Object listener_, int mode) {
        this.mode = mode;

        items = items_;

        listener = listener_;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                return new LocationViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.destination_item, parent, false));

            default:
                return new ItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.distribution_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                LocationViewHolder locationHolder = (LocationViewHolder) holder;

                LocationItem locationItem = (LocationItem) items.get(position);

                locationHolder.resourceView.setText(locationItem.resource.toString());

                locationHolder.locationView.setText(locationItem.location.locName);

                // The colour is chosen on every bind, so a row that stops being selected only
                // turns back to light white when it is rebound.
                locationHolder.itemView.setBackgroundColor(locationHolder.itemView.getContext().getResources().getColor(selectedPosition == position ? R.color.BLUE : R.color.LIGHT_WHITE));
                break;

            default:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                ResourceAssignment item = (ResourceAssignment) items.get(position);

                itemHolder.detailView.setText(item.resource.toString());
                itemHolder.nameView.setText(item.workType.toString());

                // "#.##" prints at most two decimals and drops trailing zeros; for example, 3.0
                // shows as "3" and 1.5 as "1.5".
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                itemHolder.valueView.setText(decimalFormat.format(item.qty));

                itemHolder.itemView.setBackgroundColor(itemHolder.itemView.getContext().getResources().getColor(selectedPosition == position ? R.color.BLUE : R.color.LIGHT_WHITE));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both modes count the same list.
        switch (mode) {
            case 0:
            default:
                return items.size();
        }
    }
}
