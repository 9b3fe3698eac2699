/*
 * List adapter that shows each element of an array as one text row, using the element's toString.
 */
package com.norlanix;

import app.ui2.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


public final class ObjectArrayAdapter extends BaseAdapter {
    /**
     * Stored, but every switch here has only a default branch, so any mode value behaves the same.
     */
    public final int mode;
    public final Object[] objArray;
    public final BaseActivity owner;

    public ObjectArrayAdapter(BaseActivity owner, Object[] objArr, int mode) {

        this.mode = mode;
        switch (mode) {
            default:
                this.objArray = objArr;
                this.owner = owner;
                return;


        }
    }

    @Override
    public final int getCount() {

        switch (mode) {
            default:
                return this.objArray.length;


        }
    }

    @Override
    public final Object getItem(int i2) {

        switch (mode) {
            default:
                return this.objArray[i2];


        }

    }

    /**
     * The position itself serves as the row id.
     */
    @Override
    public final long getItemId(int i2) {

        switch (mode) {
            default:
                return (long) i2;


        }
    }

    /**
     * Reuses the recycled row when one is given and inflates listview_item7 otherwise; tvCode is
     * set on every call, so a reused row does not keep an earlier element's text.
     */
    @Override
    public final View getView(int i2, View view, ViewGroup viewGroup) {
        switch (mode) {
            default:
                LayoutInflater inflater = LayoutInflater.from(this.owner);
                if (view == null) {
                    view = inflater.inflate(R.layout.listview_item7, viewGroup, false);
                }
                ((TextView) view.findViewById(R.id.tvCode)).setText(this.objArray[i2].toString());
                return view;

        }
    }
}
