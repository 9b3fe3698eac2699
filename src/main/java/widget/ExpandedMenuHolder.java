/*
 * Mutable holder; item is null until it is assigned.
 */
package widget;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Holds the menu item whose action view is currently expanded in a toolbar.
 */
public final class ExpandedMenuHolder {
    public MenuItemImpl item;
}
