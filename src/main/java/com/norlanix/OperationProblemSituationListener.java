/*
 * Shows incoming messages for an OperationProblemSituation screen as info dialogs, and opens its
 * drawer when the toolbar's menu button is tapped.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import app.dialogs.MessageSink;

public final class OperationProblemSituationListener implements MessageSink, Toolbar.OnMenuItemClickListener {
    public final OperationProblemSituation situation;
    public OperationProblemSituationListener(OperationProblemSituation op) { this.situation = op; }

    @Override
    public void show2(String message) {
        OperationProblemSituation problem = situation;
        androidx.activity.result.c.showInfoDialog(message, problem);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int flag = OperationProblemSituation.NONE;
        OperationProblemSituation problem = situation;
        // Only btn_menu is consumed; returning false for any other item lets the toolbar handle
        // it.
        boolean handled = menuItem.getItemId() == R.id.btn_menu;
        if (handled) {
            problem.drawerLayout.openDrawer(8388613);
        }

        return handled;
    }
}
