/*
 * Keeps a row's quantity field and its TareInfo3 in step: gaining focus selects all the text, and
 * losing it writes a non-empty entry, parsed as an int, to Qty of the item at the view id's
 * position.
 */
package com.norlanix;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import base.WareKeyBase;

public final class QtyFocusChangeListener implements View.OnFocusChangeListener {
    public final MultiTypeAdapter adapter;
    public final InputHolder holder;

    public QtyFocusChangeListener(MultiTypeAdapter multiTypeAdapter, InputHolder inputHolder) {
        this.adapter = multiTypeAdapter;
        this.holder = inputHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        multiTypeAdapter.getClass();
        if (z) {
            this.holder.editText.selectAll();
            return;
        }
        // the view id holds the row position in the adapter's items
        int id = view.getId();
        EditText editText = (EditText) view;
        // Empty text leaves Qty as it was; non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (!WareKeyBase.isEmpty(editText)) {
            ((TareInfo3) ((ArrayList) multiTypeAdapter.items).get(id)).Qty = Integer.parseInt(editText.getText().toString());
        }
    }
}
