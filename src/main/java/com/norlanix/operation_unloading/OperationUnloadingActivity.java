/*
 * Unloading screen. onCreate inflates a drawer layout, checks the child views it requires and
 * either throws a NullPointerException naming the first one that is absent or wraps them in a
 * CargoItemBinding. It then wires the toolbar, navigation drawer, barcode input and four buttons
 * to UnloadingActionHandler and UnloadingClickListener instances. Next it creates a WmsController
 * presenter and enqueues an unloading-operations request keyed by the zoneBarcode intent extra,
 * whose callbacks are built on that presenter. The other public methods act only on views held in
 * the binding and the toolbar, so they depend on onCreate having completed.
 */
package com.norlanix.operation_unloading;

import com.norlanix.CardBinding;
import app.wms.view.WmsController;

import app.databinding.CargoItemBinding;

import app.unloading.ActivityView;
import app.unloading.UnloadingCallback;

import app.ui2.BaseActivity;

import app.navigation.AppUtils;

import app.unloading.UnloadingActionHandler;
import app.unloading.UnloadingClickListener;

import app.databinding.ToolbarBinder;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.c;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.App;
import com.norlanix.ZoneBarcodeKey;
import com.norlanix.view.TextInputEditTextWMS;
import com.norlanix.NavigationDrawerController;
import com.norlanix.NavigationDrawerHelper;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import app.compat.ActivityHost;

/**
 * Passes itself to WmsController and to every listener it creates, which is how those objects
 * reach the view methods below.
 */
public class OperationUnloadingActivity extends BaseActivity  implements ActivityView {

    /**
     * Built once in onCreate and null before that; every method that reads it assumes onCreate has
     * finished.
     */
    public CargoItemBinding binding;
    public MaterialToolbar toolbar;
    /**
     * Assigned before the request is enqueued because the request's callbacks are constructed with
     * this reference, not looked up later.
     */
    public WmsController presenter;

    public final void focusBarcodeInput() {
        ((TextInputEditTextWMS)binding.barcodeInput).requestFocus();
    }
    /**
     * Uses INVISIBLE rather than GONE, so clearButton keeps its space in the layout while hidden.
     */
    public final void setPreviousEnabled(boolean enabled) {
        ((ImageButton)binding.clearButton).setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }
    public final void setNavigationVisible(boolean enabled) {
        ((ImageButton)binding.scanButton).setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }
    /**
     * Toggles backButton; the two methods above toggle clearButton and scanButton in the same
     * INVISIBLE-keeping way.
     */
    public final void setNextEnabled(boolean enabled) {
        ((ImageButton)binding.backButton).setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public final void onBackPressed() {
        // Checks both drawer edges; if either is open, Back only closes the drawers and the
        // activity stays, otherwise the default Back handling runs.
        if (((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.END) ||
                ((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.START) ) {
            ((DrawerLayout) binding.drawerLayout).closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the root itself becomes the content view and is cast to
        // DrawerLayout below.
        View view = getLayoutInflater().inflate(2131492945, null, false);
        // id reported when a required view is missing
        int missingId = 2131296391;
        ImageButton clearButton = (ImageButton) AppUtils.findChildViewById(view, 2131296391);
        // Each required lookup has missingId naming it; a null result skips everything after it
        // and falls to the throw at the end, which reports that ID's resource name.
        if (clearButton != null) {
            ImageButton scanButton = (ImageButton) AppUtils.findChildViewById(view, 2131296392);
            // Set before the lookup it names, so a failure there reports this ID rather than the
            // previous one.
            missingId = 2131296394;
            Button actionButton = (Button) AppUtils.findChildViewById(view, 2131296394);
            if (actionButton != null) {
                AppUtils.findChildViewById(view, 2131296400);
                AppUtils.findChildViewById(view, 2131296402);
                ImageButton backButton = (ImageButton) AppUtils.findChildViewById(view, 2131296403);
                DrawerLayout drawerLayout = (DrawerLayout) view;
                TextInputEditTextWMS barcodeInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296763);
                if (barcodeInput != null) {
                    if ((NestedScrollView) AppUtils.findChildViewById(view, 2131296913) != null) {
                        TextInputLayout barcodeLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296921);
                        if (barcodeLayout != null) {
                            TextView titleView = (TextView) AppUtils.findChildViewById(view, 2131297508);
                            if (titleView != null) {
                                // drawerLayout fills both the rootLayout and the drawerLayout
                                // slots, so the toolbar binder and the drawer code below act on
                                // the same root view.
                                binding = new CargoItemBinding(drawerLayout, clearButton, scanButton, actionButton, backButton, drawerLayout, barcodeInput, barcodeLayout, titleView);
                                setContentView(drawerLayout);

                                ToolbarBinder toolbarBinder = ToolbarBinder.bind((DrawerLayout) binding.rootLayout);
                                toolbar = toolbarBinder.toolbar;

                                // The menu and the barcode Enter key each get their own
                                // UnloadingActionHandler, while the click listeners differ only by
                                // index: 0 for toolbar navigation and 1 to 4 for backButton,
                                // clearButton, scanButton and actionButton.
                                toolbar.setOnMenuItemClickListener(new UnloadingActionHandler(this));
                                toolbar.setNavigationOnClickListener(new UnloadingClickListener(this,0));

                                // Both drawer helpers receive the same drawer and toolbar;
                                // bindNavigationView is called before configureNavigation.
                                new NavigationDrawerController(this, (DrawerLayout) binding.drawerLayout, toolbar).bindNavigationView();
                                new NavigationDrawerHelper(this, (DrawerLayout) binding.drawerLayout, toolbar).configureNavigation();

                                ((TextInputEditTextWMS)binding.barcodeInput).setOnEnterListener(new UnloadingActionHandler(this));
                                ((ImageButton)binding.backButton).setOnClickListener(new UnloadingClickListener(this,1));
                                ((ImageButton)binding.clearButton).setOnClickListener(new UnloadingClickListener(this,2));
                                ((ImageButton)binding.scanButton).setOnClickListener(new UnloadingClickListener(this,3));
                                ((Button)binding.actionButton).setOnClickListener(new UnloadingClickListener(this,4));

                                Intent intent = this.getIntent();
                                // getExtras returns null when the launching intent carries no
                                // extras, and the next line would then throw, so callers must put
                                // zoneBarcode into the intent.
                                final Bundle extras = intent.getExtras();
                                String zoneBarcode = extras.getString("zoneBarcode");

                                presenter = new WmsController(this, new ActivityHost(13));
                                // enqueue returns at once, so onCreate completes before any reply
                                // arrives; the CardBinding gets two UnloadingCallbacks on the same
                                // presenter, tagged 4 and 0, along with the value 9.
                                App.getApiService().getOperationsUnloading(new ZoneBarcodeKey(zoneBarcode)).enqueue(new CardBinding(new UnloadingCallback(presenter, 4), 9, new UnloadingCallback(presenter, 0)));
                                // Returning here skips the throw shared by all failed lookups.
                                return;
                            }
                            missingId = 2131297508;
                        } else {
                            missingId = 2131296921;
                        }
                    } else {
                        missingId = 2131296913;
                    }
                } else {
                    missingId = 2131296763;
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns missingId into
        // a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        // Routes Activity titles to the toolbar; a call before onCreate assigns toolbar throws a
        // NullPointerException.
        this.toolbar.setTitle(charSequence);
    }

    /**
     * Moves focus from the barcode field to actionButton. The button is made focusable in touch
     * mode only around requestFocus, because in touch mode a view that isn't focusable in touch
     * mode cannot take focus, and leaving the flag on would make the next tap focus the button
     * instead of clicking it.
     */
    public final void resetFocus() {
        c.hideKeyboard(this.getCurrentFocus());
        ((TextInputEditTextWMS)binding.barcodeInput).clearFocus();
        ((Button) binding.actionButton).setFocusableInTouchMode(true);
        ((Button)binding.actionButton).requestFocus();
        ((Button) binding.actionButton).setFocusableInTouchMode(false);

    }
}
