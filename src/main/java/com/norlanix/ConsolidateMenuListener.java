/*
 * Toolbar menu listener for the consolidation screen. It opens the settings drawer at the end edge
 * when the task settings item is tapped, returning true only for that item. It also exposes the
 * container's settingsWorks list as its item list.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import java.util.List;

public final class ConsolidateMenuListener implements Toolbar.OnMenuItemClickListener, ListProvider {
    public ConsolidateMenuListener(ConsolidateContainer value) {
        container = value;
    }
    
    public final ConsolidateContainer container;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int flagConstant = ConsolidateContainer.MODE;

        var container = this.container;
        
        final boolean result = item.getItemId() == R.id.btnTaskSettings;
        if (result)
            container.drawerLayout.openDrawer(GravityCompat.END);
        
        return result;
    }

    @Override
    public List getItems() {
        return container.settingsWorks;
    }    
}
