/*
 * refresh() redraws the menu only when an adapter is set and its blockUpdates flag is clear; menu
 * must then be non-null.
 */
package navmenu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Shows a navigation menu and runs the actions of its items.
 */
public final class ItemPresenter {
    public ItemAdapter adapter;
    public MenuBuilder menu;

    public final void refresh() {
        if (this.adapter != null && !this.adapter.blockUpdates) {
            this.menu.onItemsChanged(true);
        }
    }
}
