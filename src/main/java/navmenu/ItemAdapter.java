/*
 * Holds at most one checked menu item and moves the check mark when a different checkable item is
 * selected.
 */
package navmenu;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Keeps the checked item of a navigation menu; updates are held back while blockUpdates is set.
 */
public final class ItemAdapter {
    public boolean blockUpdates;
    public MenuItemImpl checkedItem;

    public final void select(MenuItemImpl item) {
        // Reselecting the current item, or selecting a non-checkable one, changes nothing.
        // ItemPresenter reads blockUpdates; this method does not.
        if (this.checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (this.checkedItem != null) {
            // The previous item is unchecked first, so only one item stays checked.
            this.checkedItem.setChecked(false);
        }
        this.checkedItem = item;
        item.setChecked(true);
    }
}
