/*
 * Screen for choosing a mechanism. onCreate builds the view binding, wires the toolbar, the
 * navigation drawer and the button listeners, then passes the server's mechanism choice to
 * handleMechanismResult. updateButtonStates sets the input and the two buttons from the mechanism
 * and fallbackMechanism fields, giving priority to whichever has a non-empty GUIDMech, mechanism
 * first.
 */
package com.norlanix;

import app.navigation.AppUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dialogs.ServerApi;
import bindings.ActivityBinding;
import app.databinding.ToolbarBinder;
import app.ui2.BaseActivity;

import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

public class MechanismActivity extends BaseActivity {

  public static final int DEFAULT_POSITION = 0;
  /**
   * Used only when mechanism has no GUIDMech; it then enables the fallback button.
   */
  public MechanismInfo fallbackMechanism;
  /**
   * When it has a non-empty GUIDMech, it wins over fallbackMechanism and locks the WMS input.
   */
  public MechanismInfo mechanism;
  public ActivityBinding binding;

  @Override
  public final void onBackPressed() {
    // Back first closes any drawer open on either side; the screen is left only when both drawers
    // are closed.
    if (((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.START) || ((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.END)) {
      ((DrawerLayout) binding.drawerLayout).closeDrawers();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Same check pattern as the other screens: missingId holds the ID being checked, so the first
    // absent view is the one reported.
    View view = getLayoutInflater().inflate(2131492895, null, false);
    int missingId;
    // the first required view that is not found is reported below
    missing:
    {
      missingId = 2131296438;
      Button mechButton = (Button) AppUtils.findChildViewById(view, 2131296438);
      if (mechButton == null) {
        break missing;
      }
      missingId = 2131296455;
      Button fallbackButton = (Button) AppUtils.findChildViewById(view, 2131296455);
      if (fallbackButton == null) {
        break missing;
      }
      // The inflated root itself is the drawer, so it is passed twice to ActivityBinding, once as
      // the root and once as the drawer.
      DrawerLayout drawerLayout = (DrawerLayout) view;
      missingId = 2131296639;
      TextInputEditTextWMS wmsField = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296639);
      if (wmsField == null) {
        break missing;
      }
      missingId = 2131296640;
      TextInputLayout wmsLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296640);
      if (wmsLayout == null) {
        break missing;
      }
      missingId = 2131297391;
      TextView titleView = (TextView) AppUtils.findChildViewById(view, 2131297391);
      if (titleView == null) {
        break missing;
      }
      binding = new ActivityBinding(drawerLayout, mechButton, fallbackButton, drawerLayout, wmsField, wmsLayout, titleView);
      setContentView(drawerLayout);
      // The toolbar is bound from inside the root layout, so it needs setContentView and the
      // binding above.
      ToolbarBinder toolbarBinding = ToolbarBinder.bind((DrawerLayout) binding.rootLayout);
      toolbarBinding.toolbar.setOnMenuItemClickListener(new MechanismMenuListener(this, 0));
      toolbarBinding.toolbar.setNavigationOnClickListener(new MechanismClickListener(this, 0));
      toolbarBinding.toolbar.setTitle(R.string.mechanism_title);

      // Two helpers are attached to the same drawer and toolbar; the second also schedules its
      // multi-task work before configuring navigation.
      new NavigationDrawerController(this, (DrawerLayout) binding.drawerLayout, toolbarBinding.toolbar).bindNavigationView();
      NavigationDrawerHelper navHelper = new NavigationDrawerHelper(this, (DrawerLayout) binding.drawerLayout, toolbarBinding.toolbar);
      navHelper.scheduleMultiTask();
      navHelper.configureNavigation();
      ((TextInputEditTextWMS) binding.wmsField).setOnEnterListener(new MechanismMenuListener(this, 1));
      ((Button) binding.fallbackButton).setOnClickListener(new MechanismClickListener(this, 1));
      ((Button) binding.mechButton).setOnClickListener(new MechanismClickListener(this, 2));
      // The server's mechanism choice is handed on together with MechanismMenuListener case 2,
      // which receives the result.
      ServerApi.handleMechanismResult(ServerApi.chooseMechanism(this), new MechanismMenuListener(this, 2), this);
      // Puts the buttons right for whatever the fields hold at this point; with neither field set,
      // the disabled fallback button shows and the WMS input gets focus.
      updateButtonStates();
      return;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  /**
   * Three states. With a mechanism GUID, the input is disabled and only the mechanism button
   * shows, with focus. With only a fallback GUID, the input is enabled and the enabled fallback
   * button shows. With neither, the fallback button shows but stays disabled, and the input takes
   * focus.
   */
  public final void updateButtonStates() {
    if (this.mechanism != null && !TextUtils.isEmpty(this.mechanism.GUIDMech)) {
      ((TextInputLayout) binding.wmsLayout).setEnabled(false);
      ((Button) binding.mechButton).setVisibility(View.VISIBLE);
      ((Button) binding.mechButton).setEnabled(true);
      ((Button) binding.fallbackButton).setVisibility(View.GONE);
      ((Button) binding.mechButton).requestFocus();
    } else if (this.fallbackMechanism != null && !TextUtils.isEmpty(this.fallbackMechanism.GUIDMech)) {
      ((TextInputLayout) binding.wmsLayout).setEnabled(true);
      ((Button) binding.fallbackButton).setVisibility(View.VISIBLE);
      ((Button) binding.fallbackButton).setEnabled(true);
      ((Button) binding.mechButton).setVisibility(View.GONE);
      ((Button) binding.fallbackButton).requestFocus();
    } else {
      ((TextInputLayout) binding.wmsLayout).setEnabled(true);
      ((Button) binding.fallbackButton).setVisibility(View.VISIBLE);
      ((Button) binding.fallbackButton).setEnabled(false);
      ((Button) binding.mechButton).setVisibility(View.GONE);
      ((TextInputEditTextWMS) binding.wmsField).requestFocus();
    }
  }
}
