/*
 * Binds CargoItem rows from a List into the list_item_remains2 layout for a RemainsActivity, using
 * the position as the item id. getView reuses a recycled row when one is given, then fills it from
 * the item at that position. Each optional field's visibility is set on every call: the field is
 * shown when the item has a value and hidden (GONE) otherwise, so a reused row never keeps text or
 * an icon from an earlier item.
 */
package app.adapter;

import app.priroto.RowFilter;

import app.adapters.FunctionMapper;

import app.gs1.DateUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.AppState;
import com.norlanix.BaseUnit;
import com.norlanix.CargoItem;
import com.norlanix.R;
import com.norlanix.remains.RemainsActivity;

import java.time.LocalDateTime;
import java.util.stream.Collectors;

import java.util.List;

public final class RemainsAdapter extends BaseAdapter {
    /**
     * The list is kept by reference and is assigned only when the constructor argument is
     * non-null.
     */
    public List items;
    public final RemainsActivity context;

    public RemainsAdapter(RemainsActivity context, List items) {
        if (items != null)
            this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int idx) {
        return this.items.get(idx);
    }

    @Override
    public final long getItemId(int idx) {
        // Ids equal positions, so they change whenever rows are inserted or removed.
        return idx;
    }

    @Override
    public final View getView(int idx, View view, ViewGroup viewGroup) {
        RemainsActivity remainsActivity = this.context;
        LayoutInflater inflate = LayoutInflater.from(remainsActivity);
        // A new row is inflated only when no recycled view is passed in. Every field below is
        // rebound either way.
        View view2 = view == null ? inflate.inflate(R.layout.list_item_remains2, viewGroup, false) : view;
        TextView textView = (TextView) view2.findViewById(R.id.textView12);
        TextView textView2 = (TextView) view2.findViewById(R.id.textView14);
        TextView textView3 = (TextView) view2.findViewById(2131297406);
        TextView textView4 = (TextView) view2.findViewById(R.id.textStatus);
        TextView textView5 = (TextView) view2.findViewById(2131297385);
        TextView textView6 = (TextView) view2.findViewById(2131297559);
        TextView textView7 = (TextView) view2.findViewById(R.id.textView10);
        CargoItem cargoItem = (CargoItem) this.items.get(idx);
        textView5.setText(cargoItem.Location);
        // Drawables are cleared explicitly in the else branch, because a recycled row may still
        // carry the icon from a previously locked item.
        if (cargoItem.сellLocked) {
            textView5.setCompoundDrawablesWithIntrinsicBounds(null, null, remainsActivity.getDrawable(R.drawable.ic_icons8_cancel_spinning_wheel), null);
        } else {
            textView5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        String str = cargoItem.Series;
        if (TextUtils.isEmpty(str)) {
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so a hidden field also gives up its
            // space in the row.
            textView2.setVisibility(8);
        } else {
            textView2.setText(str);
            textView2.setVisibility(0);
        }
        String str2 = cargoItem.ShelfLife;
        // When DateUtils.parse returns null, the raw ShelfLife string is shown unchanged.
        // Otherwise the parsed value is reformatted with the pattern dd.MM.yyyy.
        if (DateUtils.isEmpty(str2)) {
            textView3.setVisibility(8);
        } else {
            LocalDateTime parse = DateUtils.parse(str2);
            if (parse != null) {
                str2 = DateUtils.format(parse, "dd.MM.yyyy");
            }
            textView3.setText(str2);
            textView3.setVisibility(0);
        }
        // The status line depends on a global flag read from the AppState singleton each time a
        // row is bound.
        if (AppState.getInstance().useItemStatus) {
            textView4.setText(cargoItem.status);
            textView4.setVisibility(0);
        } else {
            textView4.setVisibility(8);
        }
        BaseUnit baseUnit = cargoItem.transportUnit;
        if (baseUnit == null || baseUnit.isEmpty()) {
            textView7.setVisibility(8);
        } else {
            textView7.setText(baseUnit.toString());
            textView7.setVisibility(0);
        }
        // QtyMinUnit must be non-null, because isEmpty is called on it directly.
        textView.setText(android.support.v4.media.session.a_2.p(cargoItem.Qty.doubleValue(), "#.######"));
        if (!cargoItem.QtyMinUnit.isEmpty()) {
            textView6.setVisibility(0);
            textView6.setText(cargoItem.QtyMinUnit);
        } else {
            textView6.setVisibility(8);
        }
        if (cargoItem.batchProperties != null) {
            TextView textView8 = (TextView) view2.findViewById(R.id.attributeUdi);
            // Values from batchProperties that pass RowFilter(10) are mapped by FunctionMapper(17)
            // and joined with ", ". For example, two values "A" and "B" give "A, B", and an empty
            // result hides the attribute line.
            String codeUdi = (String) cargoItem.batchProperties.stream().filter(new RowFilter(10)).map(new FunctionMapper(17)).collect(Collectors.joining(", "));
            if (TextUtils.isEmpty(codeUdi)) {
                textView8.setVisibility(8);
            } else {
                textView8.setText(codeUdi);
                textView8.setVisibility(0);
            }
        } else {
            view2.findViewById(R.id.attributeUdi).setVisibility(8);
        }
        return view2;
    }
}
