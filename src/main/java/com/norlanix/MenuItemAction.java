/*
 * Runnable used as a navigation drawer menu action. Kind 0 starts MechanismActivity and any other
 * kind starts UserStatActivity, each launched from the controller's activity.
 */
package com.norlanix;

import android.content.Intent;

import com.norlanix.userStat.UserStatActivity;

public final class MenuItemAction implements Runnable {
    public final NavigationDrawerController controller;
    /**
     * NavigationDrawerController creates kind 0 as its first action only when
     * AppState.useChoiseMech is set, and kind 1 as its third action on every bind.
     */
    public final int kind;

    public MenuItemAction(NavigationDrawerController navigationDrawerController, int i) {
        this.kind = i;
        this.controller = navigationDrawerController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NavigationDrawerController navigationDrawerController = this.controller;
                navigationDrawerController.activity.startActivity(new Intent(navigationDrawerController.activity, MechanismActivity.class));
                return;
            default:
                NavigationDrawerController navigationDrawerController2 = this.controller;
                navigationDrawerController2.activity.startActivity(new Intent(navigationDrawerController2.activity, UserStatActivity.class));
                return;
        }
    }
}
