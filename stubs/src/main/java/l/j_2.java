package l;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for the menu callback that appcompat's PopupMenu sets on its menu (an anonymous class
 * there), which the inline PopupMenu copy in app.tasks2.ViewBinder creates under this minified
 * name. The library hands item clicks on to the menu's own click listener; the inline copy holds
 * none, so a click is not handled.
 */
public final class j_2 implements MenuBuilder.Callback {
    public final int kind;
    public final Object owner;

    public j_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
