/*
 * Fills the rows of a remains list from CargoItem objects held in the given list, reusing a
 * recycled row when one is passed in. Every view is set on each call, visibility included, so a
 * reused row never keeps text or hiding from the item it showed before. The shelf life is read
 * through DateUtils and shown as day.month.year, or as the raw text when it can't be parsed. The
 * quantity goes through a_2.p.
 */
package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.gs1.DateUtils;

import com.norlanix.CargoItem;
import com.norlanix.R;
import com.norlanix.remains.RemainsActivity;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Remains rows of one location: ware name, series and shelf life when present, and quantity.
 */
public final class LocationAdapter extends BaseAdapter {
    public final RemainsActivity context;
    public final List items;

    public LocationAdapter(RemainsActivity context, List items) {
        this.context = context;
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
        // Ids are plain positions, so an item's id changes when rows before it are inserted or
        // removed.
        return idx;
    }

    @Override
    public final View getView(int idx, View view, ViewGroup viewGroup) {
        // A recycled row already holds this layout, so only its values are replaced below and
        // nothing is inflated again.
        View row = view == null ? LayoutInflater.from(context).inflate(R.layout.list_item_remains2, viewGroup, false) : view;
        CargoItem cargoItem = (CargoItem) items.get(idx);
        ((TextView) row.findViewById(2131297385)).setText(cargoItem.WareName);
        TextView seriesView = (TextView) row.findViewById(R.id.textView14);
        seriesView.setText(cargoItem.Series);
        seriesView.setVisibility(TextUtils.isEmpty(cargoItem.Series) ? View.GONE : View.VISIBLE);
        TextView shelfLifeView = (TextView) row.findViewById(2131297406);
        if (DateUtils.isEmpty(cargoItem.ShelfLife)) {
            shelfLifeView.setVisibility(View.GONE);
        } else {
            LocalDateTime shelfLife = DateUtils.parse(cargoItem.ShelfLife);
            // A shelf life that DateUtils.parse can't read is still shown, as the stored text,
            // rather than being hidden.
            shelfLifeView.setText(shelfLife == null ? cargoItem.ShelfLife : DateUtils.format(shelfLife, "dd.MM.yyyy"));
            shelfLifeView.setVisibility(View.VISIBLE);
        }
        ((TextView) row.findViewById(R.id.textView12)).setText(android.support.v4.media.session.a_2.p(cargoItem.Qty.doubleValue(), "#.######"));
        return row;
    }
}
