/*
 * Routes the remains screen's three inputs into its activity. The toolbar menu action opens the
 * drawer at the end edge. An entered text becomes the barcode of a new search. A ware chosen as an
 * object loads that ware's remains. Each path first writes the activity's shared barcode or ware
 * field and then calls the activity, so the activity reads the new value.
 */
package adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.gs1.ObjectConsumer;
import app.ui2.ResultListener;

import com.norlanix.R;
import com.norlanix.WareInfo;
import com.norlanix.remains.RemainsActivity;

/**
 * Remains screen actions: the toolbar menu opens the right drawer, an entered barcode starts a new
 * search, and a ware chosen among several loads that ware's remains.
 */
public final class RemainsActionHandler implements Toolbar.OnMenuItemClickListener, ResultListener, ObjectConsumer {
    public final RemainsActivity activity;

    public RemainsActionHandler(RemainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the menu_action item is handled, and false is returned for any other item to mark
        // it as not consumed.
        boolean matches = item.getItemId() == R.id.menu_action;
        if (matches) {
            ((DrawerLayout) activity.binding.drawerLayout).openDrawer(GravityCompat.END);
        }
        return matches;
    }

    @Override
    public void onResult(String text, boolean invoke) {
        activity.barcode = text;
        // The ware is cleared before searching, so a ware chosen for the previous barcode does not
        // carry over into the new search.
        activity.ware = null;
        activity.search();
    }

    @Override
    public void accept2(Object input) {
        activity.ware = (WareInfo) input;
        activity.loadRemains();
    }
}
