/*
 * Screen holding a cell input, an item input, a list and two buttons inside a drawer layout.
 * onCreate inflates the layout, checks every required view and builds the binding. It then wires
 * the toolbar menu and navigation, the drawer helpers, a list header, the adapter, and the Enter
 * and click listeners. When launched with a cellBC extra, it requests that location by barcode,
 * locks the cell input showing that barcode and moves focus to the item input. Back closes an open
 * drawer before leaving. updateButtonText picks the record button's label from the list and the
 * selected location.
 */
package com.norlanix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import bindings.ActivityBinding;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;
import app.dialogs.MessageDisplay;
import app.adapter.MultiTypeAdapter;
import app.databinding.ToolbarBinder;
import app.ui2.BaseActivity;
import app.navigation.AppUtils;

import java.util.ArrayList;

public class OversizeActivity extends BaseActivity {
    public static final int OVERSIZE_MODE = 0;
    public static final int initialValue = 0;
    public ActivityBinding binding;
    /**
     * Adapter shown in the list; its items decide the record button's text.
     */
    public MultiTypeAdapter adapter;
    /**
     * Location chosen for the cell. Combined with an empty list, it switches the record button to
     * the put-into-cell label.
     */
    public Location selectedLocation;
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492947, null, false);
        // id of the view looked up last, reported when it is missing
        int id = 2131296410;
        Button button = (Button) AppUtils.findChildViewById(view, 2131296410);
        if (button != null) {
            // Up to the second button, id is set before each lookup. The later checks set id in
            // their else branches instead, so the thrown message still names the first missing
            // view.
            id = 2131296417;
            Button button1 = (Button) AppUtils.findChildViewById(view, 2131296417);
            if (button1 != null) {
                DrawerLayout layout = (DrawerLayout) view;
                ListView listView = (ListView) AppUtils.findChildViewById(view, 2131296968);
                if (listView != null) {
                    TextInputEditTextWMS cellInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131297323);
                    if (cellInput != null) {
                        // The two TextInputLayout wrappers are only checked for presence and are
                        // not kept in the binding.
                        if ((TextInputLayout) AppUtils.findChildViewById(view, 2131297324) != null) {
                            TextInputEditTextWMS itemInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131297325);
                            if (itemInput != null) {
                                if ((TextInputLayout) AppUtils.findChildViewById(view, 2131297326) != null) {
                                    binding = new ActivityBinding(layout, button, button1, layout, listView, cellInput, itemInput);
                                    setContentView(layout);

                                    ToolbarBinder toolbarBinder = ToolbarBinder.bind((DrawerLayout) binding.root);
                                    OversizeActivityCallback menuCallback = new OversizeActivityCallback(this, 0);
                                    Toolbar toolbar = toolbarBinder.toolbar;
                                    toolbar.setOnMenuItemClickListener(menuCallback);
                                    toolbar.setNavigationOnClickListener(new OversizeClickListener(this, 0));
                                    toolbar.setTitle(R.string.oversized_cargoes);

                                    // Two drawer helpers are attached to the same drawer and
                                    // toolbar. The second calls scheduleMultiTask and then
                                    // configureNavigation, in that order.
                                    NavigationDrawerController drawerController =
                                            new NavigationDrawerController(this, (DrawerLayout) binding.drawer, toolbar);
                                    drawerController.bindNavigationView();

                                    NavigationDrawerHelper drawerHelper =
                                            new NavigationDrawerHelper(this, (DrawerLayout) binding.drawer, toolbar);
                                    drawerHelper.scheduleMultiTask();
                                    drawerHelper.configureNavigation();

                                    // The header is added before setAdapter and is not selectable.
                                    // List positions passed to the item listener therefore count
                                    // the header as position 0.
                                    View headerView = getLayoutInflater().inflate(R.layout.layout_task_header, (ListView) binding.list, false);
                                    ((ListView) binding.list).addHeaderView(headerView, null, false);
                                    adapter = new MultiTypeAdapter(this);
                                    ((ListView) binding.list).setAdapter(adapter);
                                    ((ListView) binding.list).setOnItemClickListener(new ItemClickListener(this, 5));

                                    ((TextInputEditTextWMS) binding.cellInput).setOnEnterListener(new OversizeActivityCallback(this, 8));
                                    ((TextInputEditTextWMS) binding.itemInput).setOnEnterListener(new OversizeActivityCallback(this, 9));
                                    ((Button) binding.secondaryButton).setOnClickListener(new OversizeClickListener(this, 1));
                                    ((Button) binding.recordButton).setOnClickListener(new OversizeClickListener(this, 2));

                                    String bc = getIntent().getStringExtra("cellBC");
                                    // Without a cellBC extra the cell must be entered by hand, so
                                    // the cell input gets focus.
                                    if (bc == null) {
                                        ((TextInputEditTextWMS) binding.cellInput).requestFocus();
                                    } else {
                                        OversizeActivityCallback callback = new OversizeActivityCallback(this, 10);
                                        MessageDisplay errorCallback = new MessageDisplay(this, 1);
                                        // The location request is queued with callback 10 for the
                                        // reply and a MessageDisplay for failures. The fields
                                        // below are set immediately, without waiting for the
                                        // reply.
                                        App.getApiService()
                                                .getLocationDataByBarcode(new LocationCellRequest(bc, true))
                                                .enqueue(new CardBinding(callback, 9, errorCallback));
                                        ((TextInputEditTextWMS) binding.itemInput).requestFocus();
                                        ((TextInputEditTextWMS) binding.cellInput).setEnabled(false);
                                        ((TextInputEditTextWMS) binding.cellInput).setFocusable(false);
                                        ((TextInputEditTextWMS) binding.cellInput).setFocusableInTouchMode(false);
                                        ((TextInputEditTextWMS) binding.cellInput).setText(bc);
                                    }
                                    return;
                                }
                                id = 2131297326;
                            } else {
                                id = 2131297325;
                            }
                        } else {
                            id = 2131297324;
                        }
                    } else {
                        id = 2131297323;
                    }
                } else {
                    id = 2131296968;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // 8388611 and 8388613 are Gravity.START and Gravity.END, so a drawer open on either side
        // is closed before back leaves the screen.
        if (((DrawerLayout) binding.drawer).isDrawerOpen(8388611) || ((DrawerLayout) binding.drawer).isDrawerOpen(8388613)) {
            ((DrawerLayout) binding.drawer).closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    public final void updateButtonText() {
        // The label is put_into_cell only when the list is empty and a location is chosen. For
        // example, one listed item shows record even with a location.
        boolean isEmpty = ((ArrayList) adapter.items).isEmpty();
        int buttonText = (isEmpty && selectedLocation != null)
                ? R.string.put_into_cell
                : R.string.record;
        ((Button) binding.recordButton).setText(buttonText);
    }
}
