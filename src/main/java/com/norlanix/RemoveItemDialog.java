/*
 * When a0 runs, removes one row from an unloading list. It passes the removed serial number to the
 * adapter's routeSheetsByUid consumer and refreshes the list.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.support.v4.media.session.a_2;

import app.unloading.UnloadingListAdapter;

public final class RemoveItemDialog extends a_2 {

    public final UnloadingListAdapter adapter;
    public final int position;

    public RemoveItemDialog(UnloadingListAdapter unloadingListAdapter, int position) {
        super(0);
        this.adapter = unloadingListAdapter;
        this.position = position;
    }

    @Override
    public final void P(final DialogInterface dialogInterface) {
    }

    @Override
    public final void a0(DialogInterface dialogInterface) {
        final UnloadingListAdapter adapter = this.adapter;
        // position must still be in range when a0 runs, because the list's remove throws
        // otherwise.
        final SerialNumberData serialNumberData = (SerialNumberData) adapter.items.remove(this.position);
        ((ConsumerAdapter)adapter.routeSheetsByUid).accept(serialNumberData);
        adapter.notifyDataSetChanged();
    }
}
