/*
 * Handles clicks on the container consolidation screen, with the type given at construction
 * choosing the action: 0 shows dialog 1, 1 consolidates, 2 opens the drawer, and any other value
 * removes the pending list item. Consolidation reads and resets the container's shared state: its
 * containers list, tare checkbox, source and destination responses and input fields. It checks the
 * list against the source container and sends the containers to the server under
 * "GetConsolidateContainer". On a non-null value it reports the merged names, clears the inputs
 * and the list, and refreshes the view.
 */
package com.norlanix;

import android.view.View;

import androidx.activity.result.c;
import android.support.v4.media.session.a_2;

public final class ConsolidateClickListener implements View.OnClickListener {
    public final ConsolidateContainer container;

    public ConsolidateClickListener(ConsolidateContainer value, final int type) {
        this.type = type;
        container = value;
    }

    public final int type;

    @Override
    public final void onClick(View caller0) {
        var container1 = container;
        
        switch (type) {
            case 1:
                var containersList = container1.containers;                
                // Exits silently when there is nothing to consolidate, or when tare mode is off
                // and no source container has been looked up yet; the later reads of
                // sourceResponse rely on this check.
                if (containersList.isEmpty() || (!container1.tareCheck.isChecked() && container1.sourceResponse == null))
                    return;
                
                // True when tare mode is off but the looked-up source has an empty container UID;
                // such a source then stops the loop below on its first entry.
                boolean isTare = !container1.tareCheck.isChecked() && container1.sourceResponse.value.CUIDContainer.isEmpty();
                for (int index = 0; index < containersList.size(); index++) {
                    // A container cannot be merged into itself: if the list holds the source
                    // container, the whole operation stops with a dialog.
                    if (!container1.tareCheck.isChecked() && containersList.get(index).CUIDContainer.equals(container1.sourceResponse.value.CUIDContainer)) {                    
                        c.showInfoDialog(container1.getString(2131886282, new Object[0]), container1);  
                        return;
                    }
                    
                    // Every listed container must have a non-empty UID; the first one without a
                    // UID stops the operation.
                    if (containersList.get(index).CUIDContainer.isEmpty() || isTare) {
                        c.showInfoDialog(container1.getString(2131886283, new Object[0]), container1);
                        return;
                    }
                }
                
                // Stays empty in tare mode; otherwise the source container's UID is sent to the
                // server as the parent.
                var parentUid = "";
                
                if (!container1.tareCheck.isChecked())
                    parentUid = container1.sourceResponse.value.CUIDContainer;
                
                // Array copy of the list, used as the request payload.
                var profiles = new ContainerInfo5[containersList.size()];
                
                var hasCargoPlace = true;
                
                for (int index = 0; index < containersList.size(); index++) {
                    profiles[index] = containersList.get(index);
                    hasCargoPlace = profiles[index].isCargo;
                }            
                
                // In tare mode the request is refused with a dialog when hasCargoPlace is false
                // after the loop.
                if (!hasCargoPlace && container1.tareCheck.isChecked()) {
                    c.showInfoDialog(container1.getString(2131886284, new Object[0]), container1);
                    return;
                }
                
                var menuItemsList = a_2.r(container1, container1.settingsWorks);
                
                var cargoData = new CargoWorkBatch(profiles, parentUid, hasCargoPlace, menuItemsList);                     
                
                // A null response or a null value skips all result handling, but the focus call
                // after this block still runs.
                var response = (ContainerResult) ApiClient.callServerByInstance("GetConsolidateContainer", cargoData, new ContainerResult(), container1);
                
                if (response != null) {
                    var containerData = response.value;
                    if (containerData != null) {
                        // Stored before the message is built, so the dialog below reads the merged
                        // container's name from it.
                        container1.sourceResponse = response;
                        
                        if (containerData.ContainerData.length > 0)
                            container1.destinationInput.setText(containerData.NameContainer);
                        
                        StringBuilder builder = new StringBuilder();
                        for (int index = 0; index < containersList.size(); index++) {
                            profiles[index] = containersList.get(index);
                            builder.append(profiles[index].NameContainer).append(", ");
                        }
                        
                        // Drops the trailing ", " left by the loop; for example, names A and B
                        // give "A, B, " and then "A, B". The list is non-empty here, so at least
                        // two characters were appended.
                        String message = new StringBuilder(builder.substring(0, builder.length() - 2)).toString();
                        
                        String dialogMessage = container1.getString(2131886285, message, container1.sourceResponse.value.NameContainer);
                        
                        c.showInfoDialog(dialogMessage, container1);
                        
                        
                        // Opens the tare activity only if useTare was set, then clears the flag so
                        // the next consolidation starts without it.
                        if (container1.useTare)
                            container1.openTareActivity();
                        
                        container1.useTare = false;
                        
                        container1.sourceInput.setText("");
                        container1.destinationInput.setText("");
                        container1.sourceInfo.setText("");
                        
                        // Both responses are replaced by fresh objects rather than null, and the
                        // list is cleared, so the screen is ready for the next source container.
                        container1.destinationResponse = new ContainerResult();
                        container1.sourceResponse = new ContainerResult();
                        
                        containersList.clear();
                        
                        container1.refreshList();
                        
                        a_2.h(container1);
                    }
                }
                        
                // Reached after any server call, whatever its result.
                c.focusFirstEmptyOrButton(container1.inputFields, container1.confirmButton, false);                        
                
                return;
                
            case 2:
                container1.drawerLayout.openDrawer(8388611);
                return;
                
            // Although it is written before case 0, Java still sends type 0 to its own case, so
            // default covers every type other than 0, 1 and 2.
            default:
                var item = container1.pendingItem;
                
                if (item != null) {
                    container1.containers.remove(item);
                    container1.refreshList();
                    // Cleared so that a repeated click does nothing until a new item is pending.
                    container1.pendingItem = null;          
                }
                
                return;
            
            case 0:
                int flags = ConsolidateContainer.MODE;
                container1.showDialog(1);
                return;
        }
    }
}
