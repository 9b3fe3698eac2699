/*
 * List adapter for the inventory screen that shows goods lines with quantity, description, quality
 * and container, and optionally their remaining quantity and a conversion into the minimum storage
 * unit.
 */
package com.norlanix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class RemainsAdapter extends BaseAdapter
{
    public final Inventory inventory;

    public List items;
    public boolean showRemain;
    public boolean showMinUnit;

    /**
     * With a null list, items stays null and both flags keep their default false; inventory is set
     * either way.
     */
    public RemainsAdapter(Inventory inventory, List list3, boolean showRemain, boolean showMinUnit)
    {
        if (list3 != null) {
            this.items = list3;
            this.showRemain = showRemain;
            this.showMinUnit = showMinUnit;
        }
        this.inventory = inventory;
    }


    @Override
    public final int getCount()
    {
        return this.items.size();
    }


    @Override
    public final Object getItem(int index)
    {
        return this.items.get(index);
    }


    @Override
    public final long getItemId(int index)
    {
        return index;
    }


    @Override
    public final View getView(int index, View view, ViewGroup parent)
    {
        // The inventory activity supplies the inflater's context; a recycled row is reused as
        // given.
        LayoutInflater inflater = LayoutInflater.from(this.inventory);
        if (view == null)
        {
            view = inflater.inflate(R.layout.listview_item_type2_2, parent, false);
        }
        TextView textViewQty = view.findViewById(R.id.tvQty);
        TextView textViewDesc = view.findViewById(R.id.tvDesc);
        TextView textViewNameQuality = view.findViewById(R.id.tvNameQuality);
        TextView textViewContainer = view.findViewById(R.id.tvcontainer);
        TextView textViewRemains = view.findViewById(R.id.tvRemains);
        // Visibility is set on every call because a recycled row may carry another line's state;
        // remains text is only written when shown.
        if(this.showRemain)
            textViewRemains.setVisibility(View.VISIBLE);
        else
            textViewRemains.setVisibility(View.GONE);
            GoodsLine item = (GoodsLine) this.items.get(index);
            textViewDesc.setText(item.getDesc());
            textViewNameQuality.setText(item.NameQuality);
            textViewContainer.setText(item.Container);
        // The container row is hidden when the container string is empty.
        if (!item.Container.isEmpty())
        {
            textViewContainer.setVisibility(View.VISIBLE);
        } else
            textViewContainer.setVisibility(View.GONE);
        // Conversion applies only when requested and the coefficient is neither 0 nor 1. Qty and
        // the coefficient are each scaled to three places, and the quotient keeps three places
        // with half-up rounding: Qty 10 with coefficient 3 gives 10.000 / 3.000 = 3.333, shown as
        // 3.333, the unit name, a dash and the raw Qty.
        if (this.showMinUnit && item.measureKoefMinStoreUnit != 0.0d && item.measureKoefMinStoreUnit != 1.0d)
        {
            textViewQty.setText(String.valueOf(BigDecimal.valueOf(item.Qty.doubleValue()).setScale(3, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(item.measureKoefMinStoreUnit).setScale(3, RoundingMode.HALF_UP), RoundingMode.HALF_UP).doubleValue()) + " " + item.measureNameMinStoreUnit + " - " + item.Qty);
            if (this.showRemain)
            {
                // Remains use the same conversion as the quantity.
                textViewRemains.setText(String.valueOf(BigDecimal.valueOf(item.qtyRemain.doubleValue()).setScale(3, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(item.measureKoefMinStoreUnit).setScale(3, RoundingMode.HALF_UP), RoundingMode.HALF_UP).doubleValue()) + " " + item.measureNameMinStoreUnit + " - " + item.qtyRemain);
                return view;
            }
            return view;
        }
        // Without conversion, the quantity and remains are shown in their plain string form.
        textViewQty.setText(String.valueOf(item.Qty));
        if (this.showRemain)
        {
            textViewRemains.setText(String.valueOf(item.qtyRemain));
        }
        return view;
    }
}
