/*
 * Material app bar that attaches an AppBarOffsetListener built from itself as soon as it is
 * constructed, and gives screens two helpers: setupToolbar finds the first Toolbar inside the bar
 * and fills in its menu and navigation click, and setExpandedState forwards to setExpanded.
 * findToolbar is a static depth-first search that works on any view tree, including views outside
 * this bar.
 */
package com.norlanix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.net.ClickDispatcher;
import app.ui2.AppBarOffsetListener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar of the operation screens. titleEnabled stays true until the bar is fully collapsed, so
 * Back can collapse it first.
 */
public class AppBarLayoutWMS extends AppBarLayout {
    public static final int NO_FLAGS = 0;

    /**
     * Public field with no accessors, so any holder of the bar reads and sets it directly; it
     * starts true.
     */
    public boolean titleEnabled = true;

    /**
     * Each constructor (code, XML, XML with style) attaches its own offset listener, so the
     * listener is present however the bar is created.
     */
    public AppBarLayoutWMS(Context context) {
        super(context);
        addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    public AppBarLayoutWMS(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    public AppBarLayoutWMS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     * Puts menu menuRes (0 for none) on the bar's toolbar; with openDrawer the toolbar's navigation
     * button opens the drawer's start side.
     */
    public void setupToolbar(DrawerLayout drawerLayout, int menuRes, boolean openDrawer) {
        // Only the first Toolbar found depth-first is set up; when the bar holds none, the call
        // does nothing.
        Toolbar toolbar = findToolbar(this);
        if (toolbar == null) {
            return;
        }
        if (menuRes != 0) {
            // Clearing first keeps a repeated call from adding the menu's items a second time.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menuRes);
        }
        // Without a drawer, or with openDrawer false, the navigation click is left as it was.
        if (openDrawer && drawerLayout != null) {
            toolbar.setNavigationOnClickListener(new ClickDispatcher(25, drawerLayout));
        }
    }

    /** force is always applied: the public AppBarLayout API sets the state even before layout. */
    public void setExpandedState(boolean expanded, boolean animate, boolean force) {
        setExpanded(expanded, animate);
    }

    public static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in order, each subtree fully before the next, so a Toolbar in
            // an earlier child wins over one in a later child; the view itself counts when it is a
            // Toolbar.
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }
}
