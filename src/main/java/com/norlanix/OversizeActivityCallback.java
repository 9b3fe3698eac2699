/*
 * One callback class for OversizeActivity: actionType picks what each interface method does. Scans
 * are checked against the cell field and looked up by barcode. Handled results are passed on to
 * new instances with another actionType: 2 to 5, 6 to 7, 10 to 3, and others to 1. accept then
 * updates the adapter's locations, the selected location or the activity result. All instances
 * share the activity's adapter items, selectedLocation and input fields.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.result.c;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.adapter.MultiTypeAdapter;
import com.norlanix.CardBinding;
import app.dialogs.MessageDisplay;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.gs1.TextListener;
import app.ui2.ResultListener;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.List;

public final class OversizeActivityCallback implements Toolbar.OnMenuItemClickListener, ObjectListener, ResultCallback, TextListener, ResultListener {
	public final int actionType;
	public final OversizeActivity activity;

	public OversizeActivityCallback(OversizeActivity oversizeActivity, int i) {
		this.actionType = i;
		this.activity = oversizeActivity;
	}

	@Override
    public void onText(String str) {
		// Resets the selection, the list and the cell input before showing the message, so no
		// stale cell stays selected.
		OversizeActivity oversizeActivity = this.activity;
		oversizeActivity.selectedLocation = null;
		oversizeActivity.adapter.clear();
		((TextInputEditTextWMS) oversizeActivity.binding.cellInput).clear();
		c.showInfoDialog(str, oversizeActivity);
	}

	@Override
    public void onResult(String str, boolean z) {
		int i = this.actionType;
		OversizeActivity oversizeActivity = this.activity;
        switch (i) {
            case 8:
                int i2 = OversizeActivity.initialValue;
                oversizeActivity.getClass();
                // An emptied cell field clears the selection and the list instead of querying with
                // an empty barcode.
                if (TextUtils.isEmpty(str)) {
                    oversizeActivity.selectedLocation = null;
                    oversizeActivity.adapter.clear();
                } else {
                    OversizeCallback theCallback = new OversizeCallback(activity, z, 0);
                    MessageDisplay theDisplay = new MessageDisplay(oversizeActivity, 1);
                    App.getApiService().getLocationDataByBarcode(new LocationCellRequest(str, Boolean.TRUE)).enqueue(new CardBinding(theCallback, 9, theDisplay));
                }
                break;
            default:
				((TextInputEditTextWMS) oversizeActivity.binding.scanInput).clear();
				if (((TextInputEditTextWMS) oversizeActivity.binding.cellInput).isBlank()) {
					((TextInputEditTextWMS) oversizeActivity.binding.scanInput).clearFocus();
					((TextInputEditTextWMS) oversizeActivity.binding.cellInput).requestFocus();
					oversizeActivity.showFormattedMessage(R.string.empty_cell_msg);
				} else {
					OversizeActivityCallback theCallback = new OversizeActivityCallback(activity, 11);
					MessageDisplay theDisplay = new MessageDisplay(oversizeActivity, 1);
					// The lookup uses the scanned text, not the cell text. Its handler is a type
					// 11 instance, which falls to the default branches.
					App.getApiService().getLocationDataByBarcode(new LocationCellRequest(str, Boolean.TRUE)).enqueue(new CardBinding(theCallback, 9, theDisplay));
				}
                break;
        }
    }

	@Override
    public void onResult(ActionResult activityResult) {
		OversizeActivity oversizeActivity = this.activity;
        switch (actionType) {
            case 2:
                int i = OversizeActivity.initialValue;
                oversizeActivity.getClass();
                activityResult.handleResultWithFallback(new OversizeActivityCallback(activity, 5), activity);
                return;
            case 6:
                int i3 = OversizeActivity.initialValue;
                oversizeActivity.getClass();
                activityResult.handleResultWithFallback(new OversizeActivityCallback(activity, 7), activity);
                return;
            case 10:
                int i4 = OversizeActivity.initialValue;
                oversizeActivity.getClass();
                activityResult.handleResultWithFallback(new OversizeActivityCallback(activity, 3), activity);
                return;
            default:
                int i2 = OversizeActivity.initialValue;
                oversizeActivity.getClass();
                activityResult.handleResultWithFallback(new OversizeActivityCallback(activity, 1), activity);
                return;
        }
    }

	@Override
    public void accept(Object obj) {
		OversizeActivity oversizeActivity = this.activity;
        switch (actionType) {
            case 1:
                Location location = (Location) obj;
                MultiTypeAdapter theAdapter = oversizeActivity.adapter;
                List<Location> items = (List) theAdapter.items;
                // Removing an equal location and appending it keeps one copy and moves a rescanned
                // location to the end; for example, [A, B] plus A becomes [B, A].
                int itemIndex = items.indexOf(location);
                if (itemIndex >= 0) {
                    items.remove(itemIndex);
                }
                items.add(location);
                theAdapter.notifyDataSetChanged();
                oversizeActivity.updateButtonText();
                return;
            case 3:
                Location location2 = (Location) obj;
                oversizeActivity.selectedLocation = location2;
                // The location is stored before the request, and the blocked-oversize result goes
                // to a type 6 instance.
                App.getApiService().getOversizedBlocked(new LocationRequest(location2.getLocUID())).enqueue(new CardBinding(new OversizeActivityCallback(oversizeActivity, 6), 9, new MessageDisplay(oversizeActivity, 3)));
                return;
            case 5:
                Boolean valueOf = (Boolean) obj;
                int i3 = OversizeActivity.initialValue;
                oversizeActivity.getClass();
                // Only true closes the screen with RESULT_OK (-1); false leaves it open.
                if (valueOf) {
                    oversizeActivity.setResult(-1);
                    oversizeActivity.finish();
                }
                return;
            default:
                List<Location> newData = (List) obj;
                MultiTypeAdapter adapter = oversizeActivity.adapter;
                List<Location> items2 = (List) adapter.items;
				// The list is replaced in place because the adapter keeps this same items object.
				items2.clear();
				items2.addAll(newData);
				adapter.notifyDataSetChanged();
				oversizeActivity.updateButtonText();
				return;
		}
	}

	@Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = OversizeActivity.initialValue;
        OversizeActivity oversizeActivity = this.activity;
        oversizeActivity.getClass();
        // Returns true only for the filter item, which opens the drawer from the end side; other
        // items are reported as unhandled.
        boolean isFilterItem = item.getItemId() == R.id.filter;
		if (isFilterItem) {
			((DrawerLayout) oversizeActivity.binding.drawerLayout).openDrawer(GravityCompat.END);
		}
		return isFilterItem;
	}
}
