/*
 * Supplies the work list from the control's operation settings, and opens the control's drawer
 * from one toolbar menu item.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import java.util.List;


public final class ContainerMenuHandler implements ListProvider, Toolbar.OnMenuItemClickListener {
	public final OperationContainerBasicControl control;

	public ContainerMenuHandler(OperationContainerBasicControl control) {
		this.control = control;
	}

	@Override
	public List getItems() {
		OperationSettings settings = ((OperationContainerBasicControl)this.control).operationSettings;
		// Returns null until operationSettings has been set.
		return settings == null ? null : settings.settingsWorks;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean handled;
		if (item.getItemId() == 2131296333) {
			handled = true;
		} else {
			handled = false;
		}

		// Only the item with this id is consumed; every other item returns false so the toolbar
		// can handle it elsewhere.
		if (handled) {
			// 8388613 is Gravity.END
			((OperationContainerBasicControl)this.control).drawerLayout.openDrawer(8388613);
		}

		return handled;
	}
}
