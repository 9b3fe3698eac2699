/*
 * Shared item-click listener for lists on several screens. The index given at construction decides
 * which BaseActivity subclass the stored screen is cast to and what the tap does, so the index and
 * the screen type must match or the cast throws ClassCastException. A tap selects and highlights a
 * row, picks a user and moves focus to the password field, stores a quality entry, or asks for
 * confirmation before deleting an oversize entry.
 */
package com.norlanix;

import app.ui2.BaseActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;


import com.google.android.material.textfield.TextInputEditText;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int index;
    public final BaseActivity becauseTired;

    public ItemClickListener(BaseActivity bt, int index) {
        this.index=index;
        this.becauseTired = bt;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        BaseActivity product = this.becauseTired;
        switch (this.index) {
            case 0:
                ConsolidateContainer act = (ConsolidateContainer) product;
                // List positions are offset by one against containers, so position 1 selects
                // element 0.
                act.pendingItem = (ContainerInfo5) act.containers.get(position - 1);
                View previousView = act.selectedView;
                // Only one row stays highlighted: the previous one is reset to 0 before the tapped
                // view is coloured.
                if (previousView != null) {
                    previousView.setBackgroundColor(0);
                }
                act.selectedView = view;
                view.setBackgroundColor(-65536);
                return;
            case 1:
                Inventory inventory = (Inventory) product;
                inventory.selectedLine = (GoodsLine) inventory.inventoryData.get(position - 1);
                View previousItemView = inventory.selectedView;
                // On this screen the highlight goes on the goodItemContainer child, not on the row
                // view itself.
                if (previousItemView != null) {
                    ((LinearLayout)previousItemView.findViewById(R.id.goodItemContainer)).setBackgroundColor(0);
                }
                inventory.selectedView = view;
                ((LinearLayout)view.findViewById(R.id.goodItemContainer)).setBackgroundColor(inventory.getResources().getColor(R.color.colorAccent));
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) product;
                // Unlike cases 0 and 1, position indexes userList directly, with no offset.
                mainActivity.userUid = mainActivity.userList[position].getUserUID();
                ((TextInputEditText) mainActivity.binding.passwordInput).requestFocus();
                return;
            case 3:
                OperationControl operationControl = (OperationControl) product;
                // The entry comes from the dropdown's list as filtered by the typed text.
                operationControl.quality = (QualityItem) parent.getItemAtPosition(position);
                return;
            case 4:
                OperationDelivery operationDelivery = (OperationDelivery) product;
                View previousDeliveryView = operationDelivery.selectedView;
                if (previousDeliveryView != null) {
                    previousDeliveryView.setBackgroundColor(0);
                }
                operationDelivery.selectedView = view;
                view.setBackgroundColor(-65536);
                return;
            default:
                int oversizeMode = OversizeActivity.OVERSIZE_MODE;
                OversizeActivity oversizeActivity = (OversizeActivity) product;
                // The listener receives the tapped position for the confirm dialog.
                androidx.activity.result.c.showConfirmDialog(2131886292, new OversizeDeleteListener(oversizeActivity, position), oversizeActivity);
                return;
        }
    }
}
