/*
 * Takes the user through the palletizing operations of one zone. onCreate reads the zone barcode
 * and two filters from the intent, loadPalletizing fetches the operation list, and selectOperation
 * shows the current operation's source, container and description. checkLocation compares a
 * scanned location with the selected operation and either switches to another operation with that
 * source or rejects the scan. onCreateDialog lists every operation's source for picking one by
 * hand, and any activity result that carries data reloads the list.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui2.BaseActivity;

import java.util.ArrayList;

public class OperationPalletizing extends BaseActivity {
    public static final int INITIAL_INDEX = 0;
    public static final int NONE = 0;

    public String zoneBarcode = "";

    /**
     * Index into palletizingData.OperationData. selectOperation does not set it; its callers set
     * it before selecting.
     */
    public int selectedIndex;
    public OperationBundle palletizingData;
    public ContainerMovement selectedOperation;
    public EditText containerField;
    public EditText locationField;
    public EditText[] inputFields;
    public TextView containerText;
    public TextView infoText;
    public TextView locationText;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public Button confirmButton;
    public NavigationLeftWMS leftNavigation;
    /**
     * This filter and the next are sent with zoneBarcode on every load.
     */
    public Boolean onlyAssigned = false;
    public Boolean onlyByCurrentShipping = false;
    public AppState settings;
    /**
     * Receives clicks from the picker that onCreateDialog builds.
     */
    public final DialogChoiceListener dialogListener = new DialogChoiceListener(this, 4);

    /**
     * Makes the operation at index current and redraws it. checkLocation(true) runs after
     * selectedOperation changes, so a typed location that is not the new source is cleared. The
     * container line joins location_from and a non-empty container_from with "/": "A1" and "P7"
     * give "A1/P7", while "A1" and "" give "A1".
     */
    public final void selectOperation(int index) {
        selectedOperation = palletizingData.OperationData[index];

        this.checkLocation(true);
        this.containerField.setText("");

        String textWithSource = this.getString(R.string.text_with_source);
        this.toolbar.setTitle(textWithSource);

        String location = selectedOperation.location_from;
        location += selectedOperation.container_from.isEmpty() ? "" : "/" + selectedOperation.container_from;
        this.containerText.setText(location);

        this.locationText.setText(selectedOperation.description);

        String currentLocation = this.locationField.getText().toString();
        if (!currentLocation.equals(selectedOperation.location_from) && !currentLocation.equals(selectedOperation.container_from))
            this.locationField.setText("");
    }

    /**
     * Fetches the zone's operations with both filters. It returns true only when a non-empty list
     * loaded and its first entry was selected. A null response, a missing value or an error
     * returns false and keeps the old data, and an empty list closes the screen.
     */
    public final Boolean loadPalletizing() {
        ValueWrapper response = (ValueWrapper) ApiClient.callServerByInstance("GetPalletizingByZone",
                new ZoneFilter(zoneBarcode, onlyAssigned, onlyByCurrentShipping), new ValueWrapper(), this);

        if (response == null)
            return false;

        if (response.value != null && response.error.isEmpty()) {
            palletizingData = response.value;
            // Closing here keeps selectOperation from indexing element 0 of an empty array.
            if (palletizingData.OperationData.length == 0) {
                finish();
                return false;
            }
            selectedIndex = 0;
            selectOperation(0);
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null)
            return;

        loadPalletizing();
    }

    @Override
    public final void onBackPressed() {
        // An open drawer on either side is closed first; back leaves the screen only when neither
        // is open.
        if (drawerLayout.isDrawerOpen(8388611) || drawerLayout.isDrawerOpen(8388613))
            drawerLayout.closeDrawers();
        else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_palletizing);

        this.settings = AppState.getInstance();

        this.containerField = findViewById(R.id.containerField);
        this.locationField = findViewById(R.id.locationField);
        this.containerText = findViewById(R.id.container_field_text);
        this.infoText = findViewById(R.id.info_field_text);
        this.locationText = findViewById(R.id.location_field_text);

        ImageButton confirmButton = findViewById(R.id.button_confirm);
        ImageButton clearButton = findViewById(R.id.button_clear);
        ImageButton backButton = findViewById(R.id.button_back);
        this.confirmButton = findViewById(R.id.button_ask_server);
        Button cancelButton = findViewById(R.id.button_cancel);

        Intent intent = getIntent();
        // A missing extra replaces the "" default with null.
        this.zoneBarcode = intent.getStringExtra("ZoneBarcode");
        this.onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
        this.onlyByCurrentShipping = intent.getBooleanExtra("OnlyByCurrentShipping", false);

        this.locationField.setOnFocusChangeListener(new FocusHandler(4, this));
        this.locationField.setOnKeyListener(new PalletizingKeyListener(this, 0));

        this.containerField.setOnKeyListener(new PalletizingKeyListener(this, 1));

        // The field confirmButton (button_ask_server) gets listener 0. The local confirmButton
        // declared above (button_confirm) shadows it and gets listener 2.
        this.confirmButton.setOnClickListener(new PalletizingClickListener(this, 0));
        clearButton.setOnClickListener(new PalletizingClickListener(this, 1));
        confirmButton.setOnClickListener(new PalletizingClickListener(this, 2));
        backButton.setOnClickListener(new PalletizingClickListener(this, 3));
        cancelButton.setOnClickListener(new PalletizingClickListener(this, 4));

        this.drawerLayout = findViewById(R.id.drawerLayout);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setOnMenuItemClickListener(new OperationPresenter(4, this));
        this.toolbar.setNavigationOnClickListener(new PalletizingClickListener(this, 5));

        this.leftNavigation = new NavigationDrawerController(
                this, this.drawerLayout, this.toolbar).bindNavigationView();

        NavigationDrawerHelper navDrawerHelper = new NavigationDrawerHelper(
                this, this.drawerLayout, this.toolbar);
        navDrawerHelper.setCancelAction(new NavigationRunnable(navDrawerHelper, 7));
        navDrawerHelper.scheduleSecondTask();

        navDrawerHelper.setPendingFlag(this.settings.pendingFlag);
        navDrawerHelper.scheduleMultiTask();
        navDrawerHelper.configureNavigation();

        // The form is reset before loadPalletizing, so a failed load leaves empty fields.
        this.inputFields = new EditText[]{this.locationField, this.containerField};
        this.selectedIndex = 0;
        this.locationText.setText("");
        this.locationField.setText("");
        this.infoText.setText("");
        this.containerText.setText("");
        androidx.activity.result.c.focusFirstEmptyOrButton(this.inputFields, this.confirmButton, false);

        this.loadPalletizing();
    }

    /**
     * Builds only dialog id 2: one row per operation showing location_from, in OperationData
     * order, so row positions match operation indices.
     */
    @Override
    public final Dialog onCreateDialog(int id, Bundle args) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        if (id != 2)
            return null;

        ArrayList<String> palletizingOperations = new ArrayList<>();
        ContainerMovement[] containerMovements = palletizingData.OperationData;
        for (ContainerMovement movement : containerMovements) {
            String locationFrom = movement.location_from;
            palletizingOperations.add(locationFrom);
        }
        ObjectArrayAdapter adapter = new ObjectArrayAdapter(this, palletizingOperations.toArray(new String[0]), 1);

        alertDialogBuilder.setAdapter(adapter, this.dialogListener);

        return alertDialogBuilder.create();
    }

    @Override
    public final void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Removing the managed dialog makes a later request rebuild it in onCreateDialog from the
        // current palletizingData.
        removeDialog(id);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (leftNavigation != null)
            leftNavigation.refreshMenu();
    }

    /**
     * Trims the typed location and writes it back, then compares it with the selected operation;
     * it expects selectedOperation to be set by a successful load. With byOperation true, a
     * mismatch is only cleared. Otherwise the first operation whose location_from matches is
     * selected, and selectOperation's own check passes because the field already equals the new
     * source. If no operation matches, the field is cleared and an info dialog says so.
     */
    public final void checkLocation(Boolean byOperation) {
        String locationValue = this.locationField.getText().toString().trim();

        this.locationField.setText(locationValue);

        if (locationValue.isEmpty())
            return;

        if (byOperation && !locationValue.equals(this.selectedOperation.location_from)) {
            this.locationField.setText("");
            return;
        }

        if (!locationValue.equals(this.selectedOperation.location_from)) {
            for (int i = 0; i < this.palletizingData.OperationData.length; ++i) {
                if (locationValue.equals(palletizingData.OperationData[i].location_from)) {
                    this.selectedIndex = i;
                    this.selectOperation(i);
                    break;
                }
            }
        }

        if (!locationValue.equals(this.selectedOperation.location_from)) {
            this.locationField.setText("");
            androidx.activity.result.c.showInfoDialog(this.getString(R.string.error_locations_no_operation), this);
        }
    }
}
