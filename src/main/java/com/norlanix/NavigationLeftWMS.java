/*
 * Left navigation drawer view that keeps references to its DrawerLayout, toolbar, loaders and menu
 * items, all assigned from outside as public fields. toggle flips the start-side drawer open or
 * closed. refreshMenu sets the toolbar menu icon and starts two background threads running
 * NavigationTitleUpdater, with codes 0 and 1.
 */
package com.norlanix;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

public class NavigationLeftWMS extends NavigationView {

    public static final int DEFAULT_FLAG = 0;
    public NavigationLeftWMS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public MenuItemAction primaryLoader;
    public MenuItemAction secondaryLoader;
    public Runnable loadTask;
    public List loadedItems;
    public NavigationView.OnNavigationItemSelectedListener menuListener;
    public MenuItem firstMenuItem;
    public MenuItem secondMenuItem;
    public MenuItem thirdMenuItem;
    public ListProvider adapterHolder;

    /**
     * Opens the drawer if it is closed, closes it otherwise.
     */
    public final void toggle() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Does nothing until primaryLoader or loadTask has been set. Otherwise it sets the menu icon and
     * starts title updates in the background.
     */
    public final void refreshMenu() {

        if (primaryLoader == null && loadTask == null) {
            return;
        }

        // toolbar and drawerLayout must be assigned before these methods run, since both are used
        // without null checks.
        toolbar.setNavigationIcon(R.drawable.ic_menu_item_navigation);
        Context context = toolbar.getContext();
        // A no-argument Handler binds to the calling thread's Looper, so refreshMenu must be
        // called from a thread that has one, normally the UI thread; both updaters share this
        // handler.
        Handler handler = new Handler();
        new Thread(new NavigationTitleUpdater(this, context, handler, 0)).start();
        new Thread(new NavigationTitleUpdater(this, context, handler, 1)).start();
    }
}
