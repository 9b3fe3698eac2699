/*
 * Screen that collects entries from scanned barcodes for a chosen user and commits them. onCreate
 * wires the views and a ViewBinder presenter, fills the user dropdown from ServerApi.getUserList
 * and preselects the current user from AppState. The button handlers reach the activity through
 * presenter.third, which onDestroy clears, so they work only while the activity is alive. Adding
 * sends the barcode field's text together with presenter.user, removing asks for confirmation
 * first, and committing posts a TaskRunnable with the adapter's items.
 */
package com.norlanix.addInventory;

import app.net.ErrorHandler;
import app.net.ClickDispatcher;

import app.tasks2.BarcodeKeyListener;
import app.tasks2.DialogClickHandler;
import app.tasks2.DialogDismissListener;
import app.tasks2.Finishable;
import app.tasks2.ItemAdapter;
import app.tasks2.TaskRunnable;
import app.tasks2.ViewBinder;

import app.ui2.BaseActivity;

import app.document.ui.DropdownItemClickListener;

import app.dialogs.ServerApi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.R;
import com.norlanix.UserInfo;
import com.norlanix.AppState;
import com.norlanix.NavigationLeftWMS;
import com.norlanix.view.AppBarLayoutWMS;
import com.norlanix.NavigationDrawerController;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.compat.ActivityHost;

public class AddInventoryActivity extends BaseActivity implements Finishable {
  public static final int DEFAULT_FLAG = 0;
  public DrawerLayout drawerLayout;
  public MaterialToolbar toolbar;
  public NavigationLeftWMS navigationMenu;
  public TextInputEditText barcodeInput;
  public ItemAdapter itemAdapter;
  public Button addButton;
  public Button commitButton;
  public AutoCompleteTextView suggestionInput;

  /**
   * Built with this activity and the data source; the other methods cast its third field back to
   * AddInventoryActivity.
   */
  public ViewBinder presenter;
  public ArrayAdapter<UserInfo> suggestionAdapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.barcode_persons);

    final ActivityHost dataSource = new ActivityHost(2);
    presenter = new ViewBinder(this, dataSource);

    final RecyclerView recyclerView = findViewById(R.id.recycler_view);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
    recyclerView.addItemDecoration(dividerItemDecoration);

    // Starts with an empty list; errors go to an ErrorHandler of variant 2 bound to this activity.
    itemAdapter = new ItemAdapter(new ArrayList<>(), new ErrorHandler(2, this), 0);
    recyclerView.setAdapter(itemAdapter);

    addButton = findViewById(R.id.btnAddEntry);
    commitButton = findViewById(R.id.btnCommit);

    barcodeInput = findViewById(R.id.edUserIdBarcode);
    // Both text fields use BarcodeKeyListener, told apart by its second argument: 0 for the
    // barcode field, 1 for the user field.
    barcodeInput.setOnKeyListener(new BarcodeKeyListener(this, 0));

    suggestionInput = findViewById(R.id.edUserId);
    suggestionAdapter = new ArrayAdapter<UserInfo>(this, R.layout.support_simple_spinner_dropdown_item);
    suggestionInput.setAdapter(suggestionAdapter);
    suggestionInput.setOnItemClickListener(new DropdownItemClickListener(2, this));
    suggestionInput.setOnKeyListener(new BarcodeKeyListener(this, 1));

    drawerLayout = findViewById(R.id.drawer_layout);
    final AppBarLayoutWMS appBarLayoutWMS = findViewById(R.id.app_bar);
    appBarLayoutWMS.setupToolbar(drawerLayout, 0, false);

    toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(new ClickDispatcher(4, this));
    toolbar.setTitle(R.string.toolbar);

    final NavigationDrawerController navigationDrawerController = new NavigationDrawerController(this, drawerLayout, toolbar);
    // Kept so that onResume can refresh the menu each time the screen returns to the front.
    navigationMenu = navigationDrawerController.bindNavigationView();

    // Fill the suggestions with the known users and preselect the current one
    final AddInventoryActivity activity = (AddInventoryActivity) presenter.third;
    final ArrayList userList = ServerApi.getUserList(activity);
    presenter.userList = userList;
    activity.suggestionAdapter.clear();
    // A null list leaves the dropdown empty.
    if (userList != null) {
      activity.suggestionAdapter.addAll(userList);
    }
    final UserInfo user = AppState.getInstance().user;
    presenter.user = user;
    // Passing false sets the text without filtering, so the dropdown does not open at start.
    activity.suggestionInput.setText(user.toString(), false);
  }

  @Override
  public final void onResume() {
    super.onResume();
    ((AddInventoryActivity) presenter.third).navigationMenu.refreshMenu();
  }

  @Override
  public final void onBackPressed() {
    // Back first closes an open drawer and leaves the screen only when no drawer is open.
    if (drawerLayout.isDrawerOpen(8388611)) {
      drawerLayout.closeDrawers();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onDestroy() {
    // Drops the presenter's reference to this activity before destruction; any handler that
    // reaches presenter.third afterwards gets null.
    presenter.third = null;
    super.onDestroy();
  }

  public void onAddButtonClick(View view) {
    final String barcode = ((AddInventoryActivity) presenter.third).barcodeInput.getText().toString();
    presenter.addLocationByBarcode((UserInfo) presenter.user, barcode);
  }

  public void onRemoveButtonClick(View view) {
    final AddInventoryActivity activity = (AddInventoryActivity) presenter.third;
    // Asks for confirmation: yes hands the presenter to DialogClickHandler, no only dismisses the
    // dialog.
    var dialog = new MaterialAlertDialogBuilder(activity, DEFAULT_FLAG);
    dialog.setTitle(R.string.menu_addInventory);
    dialog.setNegativeButton(R.string.no, new DialogDismissListener(DEFAULT_FLAG));
    dialog.setPositiveButton(R.string.yes, new DialogClickHandler(DEFAULT_FLAG, presenter));
    dialog.show();
  }

  public void onCommitButtonClick(View view) {
    final AddInventoryActivity activity = (AddInventoryActivity) presenter.third;
    final ArrayList items = activity.itemAdapter.items;
    // The commit work is posted to a Handler on the current thread, so it runs after this click
    // handler returns and receives the adapter's items list.
    new Handler().post(new TaskRunnable(activity, items, presenter, 0));
  }
}
