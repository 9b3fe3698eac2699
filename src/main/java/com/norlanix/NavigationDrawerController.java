/*
 * Gathers drawer menu state from the activity and AppState, then applies it to the
 * NavigationLeftWMS view in bindNavigationView. setPendingAction and setPendingItems enable the
 * second item and store its action, items or provider. The view receives these values only when
 * bindNavigationView runs, so they must be called before it. setMenuFlag changes only the flag
 * menuState points to, and that flag reaches the menu only on a later bind.
 */
package com.norlanix;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui2.BaseActivity;

import java.util.ArrayList;

public final class NavigationDrawerController {
    /**
     * Copies actions, items, provider, drawer and toolbar into the view's fields by reference,
     * sets each item's visibility from the flags, and writes userLabel into the header.
     */
    public final NavigationLeftWMS bindNavigationView() {
        NavigationLeftWMS navigationLeftWMS = (NavigationLeftWMS) this.activity.findViewById(R.id.nav_view);
        AppState instance = AppState.getInstance();
        String str = "";
        // Example: a user whose toString is "U" with settings "S" gives "U (S)"; without settings
        // the label is "U " with a trailing space.
        if (instance.settingsHolder != null) {
            str = str + "(" + instance.settingsHolder.toString() + ")";
        }
        this.userLabel = instance.user.toString() + " " + str;
        if (instance.useChoiseMech) {
            this.showFirstItem = true;
            this.firstAction = new MenuItemAction(this, 0);
            this.menuState = 1;
        }
        this.showThirdItem = true;
        this.thirdAction = new MenuItemAction(this, 1);
        // Always overwrites the 1 set above, so after binding setMenuFlag targets the third item
        // until a setPending call switches it to 2.
        this.menuState = 3;
        // The items are looked up in the view's menu again on each bind, so the view's item fields
        // always match its current menu.
        navigationLeftWMS.firstMenuItem = navigationLeftWMS.getMenu().findItem(R.id.nav_trash);
        navigationLeftWMS.secondMenuItem = navigationLeftWMS.getMenu().findItem(R.id.nav_send);
        navigationLeftWMS.thirdMenuItem = navigationLeftWMS.getMenu().findItem(R.id.nav_user);
        navigationLeftWMS.firstMenuItem.setVisible(this.showFirstItem);
        navigationLeftWMS.secondMenuItem.setVisible(this.showSecondItem);
        navigationLeftWMS.thirdMenuItem.setVisible(this.showThirdItem);
        navigationLeftWMS.primaryLoader = this.firstAction;
        navigationLeftWMS.loadTask = this.pendingAction;
        navigationLeftWMS.loadedItems = this.pendingItems;
        navigationLeftWMS.adapterHolder = this.pendingCallback;
        navigationLeftWMS.secondaryLoader = this.thirdAction;
        navigationLeftWMS.drawerLayout = this.drawer;
        navigationLeftWMS.toolbar = this.toolbar;
        ((TextView) navigationLeftWMS.getHeaderView(0).findViewById(R.id.tv)).setText(this.userLabel);
        navigationLeftWMS.setNavigationItemSelectedListener(new OperationPresenter(2, navigationLeftWMS));
        return navigationLeftWMS;
    }

    /**
     * menuState 1, 2 and 3 pick the first, second and third item; any other value, such as the
     * initial 0, changes nothing.
     */
    public final void setMenuFlag(boolean z) {
        int i = this.menuState;
        if (i == 1) {
            this.showFirstItem = z;
        } else if (i == 2) {
            this.showSecondItem = z;
        } else if (i == 3) {
            this.showThirdItem = z;
        }
    }

    public final void setPendingAction(Runnable runnable, ListProvider listProvider) {
        this.showSecondItem = true;
        this.pendingAction = runnable;
        this.pendingCallback = listProvider;
        this.menuState = 2;
    }

    /**
     * Unlike setPendingAction, this stores items and leaves pendingCallback unchanged; both set
     * menuState to 2.
     */
    public final void setPendingItems(Runnable runnable, ArrayList arrayList) {
        this.showSecondItem = true;
        this.pendingAction = runnable;
        this.pendingItems = arrayList;
        this.menuState = 2;
    }

    public final BaseActivity activity;
    public MenuItemAction firstAction;
    public Runnable pendingAction;
    public ArrayList pendingItems;
    public ListProvider pendingCallback;
    public int menuState;
    public boolean showFirstItem;
    public boolean showSecondItem;
    public boolean showThirdItem;
    public MenuItemAction thirdAction;
    public String userLabel;
    public final Toolbar toolbar;
    public final DrawerLayout drawer;


    public NavigationDrawerController(BaseActivity baseActivity, DrawerLayout drawerLayout, Toolbar toolbar2) {
        this.activity = baseActivity;
        this.drawer = drawerLayout;
        this.toolbar = toolbar2;
    }

}
