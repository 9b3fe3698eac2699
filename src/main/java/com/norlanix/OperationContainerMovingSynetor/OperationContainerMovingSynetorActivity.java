/*
 * Builds the container-moving screen. It binds the views by hand, fills a MoveContainerState from
 * the launching intent, loads container data through it, then wires key, click and menu handlers
 * back to this activity. updateLayoutState switches between two layouts: the item list with its
 * scan field, or the destination field, whose hint and toolbar title show the presenter's
 * location. The presenter must be filled and loadContainers run before updateLayoutState is first
 * called, because that method reads synetorScan, settings and location from the presenter.
 */
package com.norlanix.OperationContainerMovingSynetor;

import listeners.ActionDispatcher;
import app.net.ClickDispatcher;

import app.tasks.OnKeyHandler;
import app.tasks.MoveContainerState;

import app.ui2.BaseActivity;

import app.navigation.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.AppState;
import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import bindings.ActivityBinding;

import app.compat.ActivityHost;

public class OperationContainerMovingSynetorActivity extends BaseActivity {
  public static final int DEFAULT_FLAG = 0;
  public ActivityBinding binding;
  public MoveContainerState presenter;
  /**
   * Holds the two scan fields in a fixed order: location scan, then location. It is passed to
   * c.focusFirstInput on every layout change.
   */
  public EditText[] inputFields;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Looks up the required views; a missing one is reported by its resource name.
    final View root = getLayoutInflater().inflate(2131492935, null, false);
    ActivityBinding inflated = null;
    // missingId is set to each ID just before its lookup, so when a lookup returns null the chain
    // stops there and the exception names that ID; inflated stays null unless all seven views are
    // found.
    int missingId = 2131296462;
    final Button button = (Button) AppUtils.findChildViewById(root, 2131296462);
    if (button != null) {
      missingId = 2131296514;
      final TextInputEditTextWMS locationInput = (TextInputEditTextWMS) AppUtils.findChildViewById(root, 2131296514);
      if (locationInput != null) {
        missingId = 2131296515;
        final TextInputLayout locationLayout = (TextInputLayout) AppUtils.findChildViewById(root, 2131296515);
        if (locationLayout != null) {
          missingId = 2131296569;
          final TextInputEditTextWMS scanInput = (TextInputEditTextWMS) AppUtils.findChildViewById(root, 2131296569);
          if (scanInput != null) {
            missingId = 2131296571;
            final TextInputLayout scanLayout = (TextInputLayout) AppUtils.findChildViewById(root, 2131296571);
            if (scanLayout != null) {
              missingId = 2131296573;
              final RecyclerView itemsView = (RecyclerView) AppUtils.findChildViewById(root, 2131296573);
              if (itemsView != null) {
                missingId = 2131297468;
                final Toolbar toolbarView = (Toolbar) AppUtils.findChildViewById(root, 2131297468);
                if (toolbarView != null) {
                  inflated = new ActivityBinding((ConstraintLayout) root, button, locationInput, locationLayout,
                      scanInput, scanLayout, itemsView, toolbarView);
                }
              }
            }
          }
        }
      }
    }
    if (inflated == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    binding = inflated;
    setContentView(root);

    // This data source becomes the presenter's repository.
    final var dataSource = new ActivityHost(1);
    final MoveContainerState state = new MoveContainerState();
    // These are defaults; the intent extras below overwrite zone, barcode, completed and
    // cancelled.
    state.zone = "";
    state.cancelled = state.completed = Boolean.FALSE;
    state.barcode = "";
    state.activity = this;
    state.repository = dataSource;
    presenter = state;

    final var intent = getIntent();

    // The title extra is read, but its value is not used.
    intent.getStringExtra("default_title");
    presenter.filter = intent.getStringExtra("op");
    presenter.sortOrder = intent.getStringExtra("op_id");
    // A missing counterpart_id becomes an empty barcode instead of null; filter, sortOrder and
    // zone stay null when their extras are absent.
    presenter.barcode = intent.getStringExtra("counterpart_id") == null ?
        "" :
        intent.getStringExtra("counterpart_id");
    presenter.page = intent.getIntExtra("DocNum", 0);
    presenter.zone = intent.getStringExtra("ZoneBarcode");
    // completed comes from the OnlyAssigned extra and cancelled from Paused; both are false when
    // the extra is absent.
    presenter.completed = intent.getBooleanExtra("OnlyAssigned", false);
    presenter.cancelled = intent.getBooleanExtra("Paused", false);

    // Инициализируем у нас основные данные и данные по контейнеру
    AppState.getInstance();
    // Must run before the lines below, which read SynetorScan and containerInfo.
    presenter.loadContainers();
    // This is set after loadContainers, so the screen always starts with an empty route sheet,
    // whatever loading did.
    presenter.routeSheet = "";

    if (presenter.synetorScan) {
      presenter.location = "";
    } else {
      // Takes the destination of the first operation entry, so initData must leave OperationData
      // non-empty when SynetorScan is false.
      presenter.location = presenter.containerInfo.OperationData[0].location_to;
    }

    presenter.selectedItems = new ArrayList<>();
    final RecyclerView containerItems = (RecyclerView) binding.containerItems;
    // The returned context is not used.
    containerItems.getContext();
    containerItems.setLayoutManager(new LinearLayoutManager(this));

    // Сдесь все то что касается элементов визуальных полей (TextView, TextField) и тд
    final EditText edLocation = (TextInputEditTextWMS) binding.editTextLocationScan;
    final Button btnMove = (Button) binding.moveItemsButton;

    // Both fields use OnKeyHandler and differ only in its second argument: 0 for the location-scan
    // field, 1 for the location field.
    edLocation.setOnKeyListener(new OnKeyHandler(this, 0));
    btnMove.setOnClickListener(new ClickDispatcher(3, this));
    ((TextInputEditTextWMS) binding.editTextLocation).setOnKeyListener(new OnKeyHandler(this, 1));

    Toolbar toolbar = (Toolbar) binding.toolbarNoMenu;
    toolbar.inflateMenu(R.menu.title_operation_barscan);
    toolbar.setOnMenuItemClickListener(new ActionDispatcher(1, this));

    // Items 0 and 2 of the inflated menu are hidden; the rest keep their default visibility.
    toolbar.getMenu().getItem(0).setVisible(false);
    toolbar.getMenu().getItem(2).setVisible(false);

    inputFields = new EditText[]{edLocation, (TextInputEditTextWMS) binding.editTextLocation};

    setLoadingView((ProgressBar) findViewById(R.id.progressBar));

    // The screen starts with the item list and scan field shown and the destination field hidden.
    updateLayoutState(false);
  }

  /**
   * Метод, который регулирует видимость всех элементов формы. В зависимости от условий скрывает или рисует.
   */
  public final void updateLayoutState(boolean isLoading) {
    // true hides the list and scan field and shows the destination field, labelled with the
    // presenter's location; false restores the list and uses a fixed title.
    if (isLoading) {
      ((RecyclerView) binding.containerItems).setVisibility(View.GONE);
      ((TextInputLayout) binding.locationScan).setVisibility(View.GONE);

      ((TextInputLayout) binding.locationGroup).setVisibility(View.VISIBLE);
      // If substitute_destination_location is set, a location "A-01" becomes "A-01 / " followed by
      // the void_location string, placed inside the destination_location format; otherwise the
      // location alone is used. The same text serves as both hint and toolbar title.
      final String destLocation = getString(
          R.string.destination_location,
          this.presenter.settings.substitute_destination_location ?
              this.presenter.location + " / " + getString(R.string.void_location) :
              this.presenter.location
      );
      ((TextInputLayout) binding.locationGroup).setHint(destLocation);
      ((Toolbar) binding.toolbarNoMenu).setTitle(destLocation);
    } else {
      ((RecyclerView) binding.containerItems).setVisibility(View.VISIBLE);
      ((TextInputLayout) binding.locationScan).setVisibility(View.VISIBLE);

      ((TextInputLayout) binding.locationGroup).setVisibility(View.GONE);
      ((Toolbar) binding.toolbarNoMenu).setTitle(getString(R.string.title_operation_move_item));
    }

    // In synetor scan mode the move button stays hidden in both states; otherwise it shows only
    // when isLoading is false.
    if (this.presenter.synetorScan == true) {
      ((Button) binding.moveItemsButton).setVisibility(View.GONE);
    } else {
      if (isLoading) {
        ((Button) binding.moveItemsButton).setVisibility(View.GONE);
      } else {
        ((Button) binding.moveItemsButton).setVisibility(View.VISIBLE);
      }
    }

    c.focusFirstInput(inputFields);
  }
};
