/*
 * Lists the container's cargo as check rows whose state mirrors the control's selectedItems
 * collection, which the adapter both reads and changes. Each bind builds the row text and sets its
 * check mark from that collection. A tap toggles the item's membership in the collection. Because
 * the selection lives in the control and not in the rows, it survives scrolling and view
 * recycling.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.norlanix.CargoItem;
import com.norlanix.OperationContainerBasicControl;

import java.util.List;

/**
 * Cargo rows of the container with a check mark: tapping a row adds it to the screen's selected
 * items, or takes it out again. Each row shows the ware name, its series when present and the
 * quantity.
 */
public final class CargoItemAdapter extends BaseAdapter {
    public final OperationContainerBasicControl control;
    public final List items;

    public CargoItemAdapter(OperationContainerBasicControl control, List items) {
        this.control = control;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int idx) {
        return items.get(idx);
    }

    @Override
    public final long getItemId(int idx) {
        return idx;
    }

    @Override
    public final View getView(int idx, View view, ViewGroup parent) {
        // The cast holds because every recycled view passed in was inflated here from the platform
        // multiple-choice layout.
        CheckedTextView row = (CheckedTextView) (view == null
                ? LayoutInflater.from(control).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
                : view);
        CargoItem item = (CargoItem) items.get(idx);
        // WareName "Milk" with Series "A1" and Qty 2 gives "Milk, A1: 2". A null or empty series
        // gives "Milk: 2".
        String series = item.Series == null || item.Series.isEmpty() ? "" : ", " + item.Series;
        row.setText(item.WareName + series + ": " + android.support.v4.media.session.a_2.p(item.Qty.doubleValue(), "#.######"));
        row.setChecked(control.selectedItems.contains(item));
        // setOnClickListener replaces the previous listener, so a recycled row only toggles the
        // item it is bound to now.
        row.setOnClickListener(v -> {
            // remove returning false means the item was not selected, so it is added. The toggle
            // therefore depends on how CargoItem equality is defined.
            if (!control.selectedItems.remove(item)) {
                control.selectedItems.add(item);
            }
            // The check mark is read back from the collection rather than flipped, so it always
            // matches the stored selection.
            row.setChecked(control.selectedItems.contains(item));
        });
        return row;
    }
}
