/*
 * Screen for consolidating containers. The user enters a source container and destination
 * containers, and each is looked up on the server through GetContainerInfo. Accepted destinations
 * build up in a list that is shown under a header row. The first listed container sets the cargo
 * flag and UID sent with every later lookup, and a destination whose cargo flag differs is refused
 * with a dialog. Losing focus on either input (see ConsolidateFocusListener) triggers
 * applySourceContainer or applyDestinationContainer. The latest accepted destination supplies the
 * tare flag and the settings for the left menu and the scan button.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import base.WareKeyBase;
import app.tasks2.DialogDismissListener;
import app.ui2.BaseActivity;

public class ConsolidateContainer extends BaseActivity {
    public static final int CONSOLIDATE_MODE = 0;
    public static final int MODE = 0;
    public static final int DEFAULT_ZERO = 0;
    /**
     * Copied from the first data row of the latest accepted destination; nothing else in this
     * class assigns it.
     */
    public boolean useTare;
    public View headerView;

    public EditText sourceInput;
    public EditText destinationInput;
    public Button confirmButton;
    public ContainerResult sourceResponse;
    /**
     * These hold the last lookup results. Each is null after a failed lookup, and
     * destinationResponse is also reset to null when the cargo flags do not match.
     */
    public ContainerResult destinationResponse;
    public TextView sourceInfo;
    public ListView listView;
    public EditText[] inputFields;
    public AppState appState;
    public DrawerLayout drawerLayout;
    public CheckBox tareCheck;
    public CheckBox cargoCheck;
    /**
     * Cleared every time refreshList rebuilds the adapter.
     */
    public ContainerInfo5 pendingItem;
    public View selectedView;
    /**
     * Accepted destinations in the order they were added, kept unique by CUIDContainer. The first
     * entry's isCargo and CUIDContainer are sent with every later lookup.
     */
    public final ArrayList<ContainerInfo5> containers = new ArrayList<>();

    public NavigationLeftWMS navigationLeft;
    /**
     * The raw settings list from the latest accepted destination; it stays null until the first
     * destination is accepted.
     */
    public ArrayList settingsWorks;
    public ImageButton scanButton;

    /**
     * Does nothing while the source field is blank. Otherwise it opens TareActivity with the
     * source text exactly as typed, the operation name ConsolidateContainer, and an empty document
     * UID and title.
     */
    public final void openTareActivity() {
        if (WareKeyBase.isBlank(sourceInput)) {
            return;
        }

        Intent refIntent = new Intent(this, TareActivity.class);
        refIntent.putExtra("op", "ConsolidateContainer");
        refIntent.putExtra("DocUID", "");
        refIntent.putExtra("ContainerBarcode", sourceInput.getText().toString());
        refIntent.putExtra("DocTitle", "");
        startActivity(refIntent);
    }

    /**
     * A blank field is ignored. A failed lookup, or one that returns no container data, clears the
     * field and leaves the list and settings untouched.
     */
    public final void applyDestinationContainer() {
        if (!WareKeyBase.isBlank(destinationInput)) {
            ContainerResult response = findContainer(destinationInput.getText().toString());
            destinationResponse = response;
            if (response == null || response.value == null || destinationResponse.value.ContainerData.length <= 0) {
                destinationInput.setText("");
                return;
            }

            // Cargo and non-cargo containers cannot be consolidated together
            if (!containers.isEmpty() && destinationResponse.value.isCargo != containers.get(0).isCargo) {
                androidx.activity.result.c.showInfoDialog(this.getString(R.string.destination_mismatch_message, new Object[0]), this);
                // Dropping the response means none of the rejected container's settings are
                // applied, and the field keeps the text as typed.
                destinationResponse = null;
                return;
            }

            // The field now shows the container's name instead of whatever was scanned.
            destinationInput.setText(destinationResponse.value.NameContainer);
            // The summary is built only from the first data row. Its shape is Counterparty
            // (<prefix> Qty/<prefix><units> NumberOfItems)CellSource --> CelDistinetion, with no
            // space before the source cell.
            String newText = destinationResponse.value.ContainerData[0].Counterparty + " (" + this.getString(R.string.quantity_prefix) + " " + destinationResponse.value.ContainerData[0].Qty + "/" + this.getString(R.string.quantity_prefix) + this.getString(R.string.units_suffix) + " " + destinationResponse.value.ContainerData[0].NumberOfItems + ")" + destinationResponse.value.ContainerData[0].CellSource + " --> " + destinationResponse.value.ContainerData[0].CelDistinetion;
            boolean found = false;
            // A linear search by CUIDContainer prevents duplicates. Scanning a container that is
            // already listed still refreshes the list and reapplies the settings below.
            for (int i = 0; i < containers.size(); i ++){
                if (containers.get(i).CUIDContainer.equals(destinationResponse.value.CUIDContainer)){
                    found = true;
                    break;
                }
            }

            if (!found){
                containers.add(new ContainerInfo5(destinationResponse.value.NameContainer, newText, destinationResponse.value.CUIDContainer, destinationResponse.value.NameContainer, destinationResponse.value.BarCodeContainer, destinationResponse.value.isCargo));
            }
            // The adapter is rebuilt even when nothing was added.
            refreshList();
            useTare = destinationResponse.value.ContainerData[0].use_tare;
            settingsWorks = destinationResponse.value.settingsWorks;
            if (navigationLeft != null) {
                navigationLeft.refreshMenu();
            }
            android.support.v4.media.session.a_2.k0(scanButton, settingsWorks);
        }

    }

    /**
     * Sends the typed text together with the first listed container's UID and cargo flag; with an
     * empty list it sends an empty UID and true. Returns null when the call returns nothing,
     * carries no value, or reports a non-empty error.
     */
    public final ContainerResult findContainer(String input) {
        String lastKey = "";
        boolean markType = true;
        if (!containers.isEmpty()) {
            markType = containers.get(0).isCargo;
            lastKey = containers.get(0).CUIDContainer;
        }
        ContainerResult result = (ContainerResult) ApiClient.callServerByInstance("GetContainerInfo", new ContainerReference(input, lastKey, markType), new ContainerResult(), this);
        if (result == null || result.value == null || !result.error.isEmpty()) {
            return null;
        }
        return result;
    }

    /**
     * Unlike the destination path, this only displays the container and never adds it to the list.
     * A failed lookup clears both the field and the info text.
     */
    public final void applySourceContainer() {
        if (!WareKeyBase.isBlank(sourceInput)) {
            ContainerResult response = findContainer(sourceInput.getText().toString());
            sourceResponse = response;
            if (response == null || response.value == null || sourceResponse.value.ContainerData.length <= 0) {
                sourceInput.setText("");
                sourceInfo.setText("");
                return;
            }

            sourceInput.setText(sourceResponse.value.NameContainer);
            String newText = sourceResponse.value.ContainerData[0].Counterparty + " (" + this.getString(R.string.quantity_prefix) + " " + sourceResponse.value.ContainerData[0].Qty + "/" + this.getString(R.string.quantity_prefix) + this.getString(R.string.units_suffix) + " " + sourceResponse.value.ContainerData[0].NumberOfItems + ")" + sourceResponse.value.ContainerData[0].CellSource + " --> " + sourceResponse.value.ContainerData[0].CelDistinetion;
            sourceInfo.setText(newText);
        }

    }

    /**
     * A header is inflated on every call but added only while the list has none, so exactly one
     * header is shown. It is added before setAdapter, which older Android versions require for
     * header views.
     */
    public final void refreshList() {
        View header = this.getLayoutInflater().inflate(R.layout.consolidate_container_header, listView, false);
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(header, null, false);
        }
        // A new adapter over the same containers list replaces the old one, which makes the list
        // show the current contents.
        listView.setAdapter(new MultiTypeAdapter(this, containers));
        pendingItem = null;
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consolidate_container);
        appState = AppState.getInstance();
        destinationInput = findViewById(R.id.cons_contain_poluch);
        sourceInput = findViewById(R.id.cons_container_sdat);
        sourceInfo = findViewById(R.id.cons_container_info1);
        confirmButton = findViewById(R.id.cons_contain_ok);

        // The destination field comes before the source field in this array, and the same array is
        // passed with confirmButton at the end of onCreate.
        inputFields = new EditText[] {destinationInput, sourceInput};

        Button tareButton = findViewById(R.id.consContainTnzBtn);
        ImageButton cloneButton = findViewById(R.id.consolidate_container_clone_btn);
        listView = findViewById(R.id.consolidate_list);
        cargoCheck = findViewById(R.id.cb_cargo);
        tareCheck = findViewById(R.id.cb_tare);

        // This must run after listView is assigned. It adds the header and an adapter over the
        // still empty list.
        refreshList();
        listView.setOnItemClickListener(new ItemClickListener(this, 0));

        cloneButton.setOnClickListener(new ConsolidateClickListener(this, 3));
        tareCheck.setOnCheckedChangeListener(new ConsolidateCheckListener(this, 0));
        destinationInput.setOnKeyListener(new KeyEnterListener(this, 1));
        destinationInput.setOnFocusChangeListener(new ConsolidateFocusListener(this, 1));
        sourceInput.setOnKeyListener(new KeyEnterListener(this, 0));
        sourceInput.setOnFocusChangeListener(new ConsolidateFocusListener(this, 0));

        tareButton.setOnClickListener(new ConsolidateClickListener(this, 0));
        confirmButton.setOnClickListener(new ConsolidateClickListener(this, 1));

        drawerLayout = findViewById(R.id.drawer);

        Toolbar toolbar = findViewById(R.id.topAppBarCons);
        toolbar.setOnMenuItemClickListener(new ConsolidateMenuListener(this));
        toolbar.setNavigationOnClickListener(new ConsolidateClickListener(this, 2));

        scanButton = findViewById(R.id.button_scan_barcode);

        // One Handler and DeferredPostTask are shared between the scan button and the drawer
        // controller's pending action.
        Handler handler = new Handler();
        DeferredPostTask task = new DeferredPostTask(this, 0, handler);
        scanButton.setOnClickListener(new ViewClickDispatcher(2, task));

        NavigationDrawerController controller = new NavigationDrawerController(this, drawerLayout, toolbar);
        controller.setPendingAction(task, new ConsolidateMenuListener(this));
        controller.setMenuFlag(appState.menuFlag);
        navigationLeft = controller.bindNavigationView();
        // The scheduling calls run in this order, with the two pending flags read from AppState in
        // between.
        NavigationDrawerHelper t = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        t.setPrimaryAction(new NavigationRunnable(t, 7));
        t.setSecondaryAction(new ConsolidateContainerTask(this, 1));
        t.scheduleSecondTask();
        t.setPendingFlag(appState.pendingFlag);
        t.scheduleFirstTask();
        t.setPendingFlag(appState.flagSecond);
        t.scheduleMultiTask();
        t.configureNavigation();
        androidx.activity.result.c.focusFirstEmptyOrButton(inputFields, confirmButton, false);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (id == 1) {
            new ListResponse();
            ListResponse response = (ListResponse) ApiClient.callServer("ReportShipmentStatusConsolidateContainer", "", ListResponse.class, true, this);
            if (response != null && response.value != null) {
                builder.setAdapter(new MultiTypeAdapter((BaseActivity) this, response.value), new DialogDismissListener(4));
            }
            return builder.create();
        }
        return null;
    }

    @Override
    public final void onPrepareDialog(int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Removing the dialog discards the cached instance, so the next showDialog calls
        // onCreateDialog again and fetches the report anew.
        this.removeDialog(id);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (navigationLeft != null) {
            navigationLeft.refreshMenu();
        }
        android.support.v4.media.session.a_2.k0(scanButton, settingsWorks);

    }
}
