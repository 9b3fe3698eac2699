/*
 * Opens an input dialog on the adapter's owning CreateCargoSpace to edit a cargo space row's
 * labelQty (mode 0) or boxQty (other modes), prefilled with the current value. The QtyInputWatcher
 * it creates shares the row's ContainerInfo and view holder, so the entered value is written back
 * to the same row and its text.
 */
package com.norlanix;

import app.dynamite.DialogUtils;
import android.view.View;


public final class QtyPickerClickListener implements View.OnClickListener {
    /**
     * Any non-zero value edits boxQty through a watcher created with mode 1, whatever the exact
     * value.
     */
    public final int mode;
    public final CargoSpaceAdapter owner;
    public final ContainerInfo qtyValues;
    public final CargoSpaceViewHolder holder;

    public QtyPickerClickListener(CargoSpaceAdapter cargoSpaceAdapter, ContainerInfo containerInfo, CargoSpaceViewHolder cargoSpaceViewHolder, int i) {
        this.mode = i;
        this.owner = cargoSpaceAdapter;
        this.qtyValues = containerInfo;
        this.holder = cargoSpaceViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CargoSpaceAdapter cargoSpaceAdapter = this.owner;
                cargoSpaceAdapter.getClass();
                ContainerInfo containerInfo = this.qtyValues;
                // A new watcher is made on each click, bound to this row's data.
                QtyInputWatcher qtyInputWatcher = new QtyInputWatcher(containerInfo, this.holder, 0);
                CreateCargoSpace createCargoSpace = cargoSpaceAdapter.owner;
                DialogUtils.showInputDialog(createCargoSpace, createCargoSpace.getString(2131886526), "", createCargoSpace.getString(2131886739), "", String.valueOf(containerInfo.labelQty), 2, qtyInputWatcher);
                return;
            default:
                CargoSpaceAdapter cargoSpaceAdapter2 = this.owner;
                cargoSpaceAdapter2.getClass();
                ContainerInfo containerInfo2 = this.qtyValues;
                QtyInputWatcher qtyInputWatcher2 = new QtyInputWatcher(containerInfo2, this.holder, 1);
                CreateCargoSpace createCargoSpace2 = cargoSpaceAdapter2.owner;
                DialogUtils.showInputDialog(createCargoSpace2, createCargoSpace2.getString(2131886486), "", createCargoSpace2.getString(2131886739), "", String.valueOf(containerInfo2.boxQty), 2, qtyInputWatcher2);
                return;
        }
    }
}
