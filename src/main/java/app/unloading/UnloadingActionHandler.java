/*
 * Sends the unloading screen's input, messages and one menu action back into the WmsController
 * held by the activity. Input either becomes the pending value in presenter.extra, which the
 * submit branch of UnloadingClickListener requires before it calls the server, or is resolved to a
 * route sheet. A found route sheet goes to RouteSheetConsumer, and a miss goes to
 * UnloadingErrorTask.
 */
package app.unloading;


import androidx.appcompat.widget.Toolbar;
import app.dialogs.ItemMatcher;
import app.dialogs.MessageSink;
import app.movement.task.MovementPredicate;
import app.ui2.ResultListener;
import app.wms.view.WmsController;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.result.c;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.OperationRouteData;
import com.norlanix.operation_unloading.OperationUnloadingActivity;


/**
 * Handles menu item clicks, scanned input and messages for the unloading screen.
 */
public final class UnloadingActionHandler implements Toolbar.OnMenuItemClickListener, ResultListener, MessageSink {
    public final OperationUnloadingActivity activity;

    @Override public void onResult(String input, boolean isBarcode) {
        WmsController presenter = activity.presenter;

        // Empty or null input clears the pending value, so a later submit only refocuses the
        // barcode field.
        if (TextUtils.isEmpty(input)) {
            presenter.extra = null;
        }
        else if ((((OperationRouteData) presenter.store).routeSheetsInfo()).stream()
                .anyMatch(new MovementPredicate(presenter, 3, input))) {
            // The trimmed input becomes the pending value; input that fails MovementPredicate
            // falls through to the route sheet lookup below instead.
            presenter.extra = input.trim();
            ((OperationUnloadingActivity) presenter.holder).resetFocus();
        }
        else {
            (((OperationRouteData) presenter.store).routeSheetsInfo()).stream()
                    .filter(new ItemMatcher(input, 1)).findAny()
                    .ifPresentOrElse(new RouteSheetConsumer(presenter, 1), new UnloadingErrorTask(presenter, 1));
        }
    }

    @Override public void show2(String message) {
        c.showInfoDialog(message, activity);
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        // Only this one item id is handled: it returns true after opening the end drawer, and
        // every other item returns false, leaving it unconsumed.
        boolean isEndDrawerItem = item.getItemId() == 2131296333;

        if (isEndDrawerItem) {
            ((DrawerLayout) activity.binding.drawerLayout).openDrawer(GravityCompat.END);
        }
        return isEndDrawerItem;
    }

    public UnloadingActionHandler(OperationUnloadingActivity activity) {
        this.activity = activity;
    }
}
