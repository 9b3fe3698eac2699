/*
 * Screen where a cell or container barcode is scanned and the containers of that cell are gathered
 * for printing. searchByBarcode resolves the barcode to a location and passes it to
 * loadContainerInfo, which merges the server's containers into the adapter and updates the
 * printers, contractor lists and tare flags. processCargoAction then chooses the next step: the
 * cargo-place info screen (request 102), a tare consolidation screen (request 101) or printer
 * selection. onActivityResult routes both results back into that flow. The methods share cellUid,
 * adapter.items, tareRequired, infoRequested and selectedPrinter.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.dialogs.ServerApi;
import binding.ViewWrapper;
import app.databinding.TaskChangeController;
import app.tasks2.DialogDismissListener;
import app.navigation.AppUtils;
import app.gs1.SingleChoiceDialog;
import app.ui2.BaseActivity;

import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.recyclerview.widget.DividerItemDecoration;

public class CreateCargoSpace
        extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int INITIAL_INDEX = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_VALUE = 0;
    
    /**
     * Its items list holds the ContainerInfo entries shown on screen, and the merge, tare and
     * print steps all read that list.
     */
    public CargoSpaceAdapter adapter;
    /**
     * Binding holder whose fields carry this screen's views. The fields are used by position, not
     * by their names.
     */
    public TaskChangeController views;
    /**
     * Set once any loaded container asks for cargo-place info. Only onCreate sets it back to
     * false.
     */
    public boolean infoRequested;
    /**
     * Latched flag: loadContainerInfo only ever turns it on. When it is on, printing skips the
     * consolidation step.
     */
    public boolean tareRequired;
    /**
     * True only when onCreate received a non-empty ZoneBarcode extra. selectPrinter uses it to
     * pick the first printer without asking.
     */
    public boolean zoneBarcodeGiven;
    /**
     * True when none of the last loaded entries had a uidContainer. It controls the visibility of
     * the request block and of the scanned field.
     */
    public boolean allNewContainers;
    /**
     * Cell of the containers now listed. processCargoAction refuses to go on while it is empty.
     */
    public String cellUid;
    /**
     * Filled from the info screen's JSON result before printing continues.
     */
    public ArrayList<CargoSpaceInfo> deliveryInfoCargoSpaces;
    /**
     * Sent with every container info request. It is read from the intent only after the initial
     * zone search.
     */
    public String counterpartyUid;
    private static final String EXTRA_DELIVERY_INFO = "deliveryInfoCargoSpace";

    public NavigationLeftWMS navigationLeft;
    public NavigationRightWMS navigationRight;
    public ArrayList<String> contractorList;
    public ArrayList<String> contractorContactList;
    /**
     * Printer names from the last successful container info load. They are replaced on every load.
     */
    public String[] printers;
    /**
     * Empty means no printer is chosen yet. It is cleared on every load and on every reset.
     */
    public String selectedPrinter = "";

    /**
     * Settings from the last container info. They feed the left menu and the barcode button call
     * in onResume.
     */
    public ArrayList settingsWorks;

    /**
     * Inflates the layout and looks up each required view in turn. If every view is found, it
     * wires the listeners and navigation and then handles an optional ZoneBarcode extra. If any
     * lookup fails, the method throws an exception that names the view it was looking for.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CreateCargoSpace k = this;
        View contentView = getLayoutInflater().inflate(R.layout.cargo_space, null, false);
        // messageId always tracks the view being looked up, so the exception after the nested
        // checks names the first view that was not found.
        int messageId = R.id.barCodeButton_SerialNumber;
        Button mainButton = (Button) AppUtils.findChildViewById(contentView, R.id.barCodeButton_SerialNumber);
        if (mainButton != null) {
            messageId = 2131296396;
            Button sideButton = (Button) AppUtils.findChildViewById(contentView, 2131296396);
            if (sideButton != null) {
                messageId = 2131296404;
                Button actionButton = (Button) AppUtils.findChildViewById(contentView, 2131296404);
                if (actionButton != null) {
                    messageId = 2131296405;
                    Button optionButton = (Button) AppUtils.findChildViewById(contentView, 2131296405);
                    if (optionButton != null) {
                        messageId = 2131296407;
                        Button toolButton = (Button) AppUtils.findChildViewById(contentView, 2131296407);
                        if (toolButton != null) {
                            messageId = 2131296408;
                            Button extraButton = (Button) AppUtils.findChildViewById(contentView, 2131296408);
                            if (extraButton != null) {
                                // The inflated root is itself the DrawerLayout, which is why it is
                                // passed to setContentView and to the navigation helpers.
                                DrawerLayout drawer = (DrawerLayout)contentView;
                                messageId = 2131296735;
                                TextInputEditTextWMS serialNumbers = (TextInputEditTextWMS) AppUtils.findChildViewById(contentView, 2131296735);
                                if (serialNumbers != null) {
                                    messageId = 2131296745;
                                    TextInputEditTextWMS scannedSerialNumbers = (TextInputEditTextWMS) AppUtils.findChildViewById(contentView, 2131296745);
                                    if (scannedSerialNumbers != null) {
                                        messageId = 2131296863;
                                        ImageButton barCodeSerialNumbers = (ImageButton) AppUtils.findChildViewById(contentView, 2131296863);
                                        if (barCodeSerialNumbers != null) {
                                            messageId = 2131296916;
                                            View progressBarView = AppUtils.findChildViewById(contentView, 2131296916);
                                            if (progressBarView != null) {
                                                ProgressBar progressBar = (ProgressBar) progressBarView;
                                                ViewWrapper progressView = new ViewWrapper(13, progressBar);
                                                messageId = 2131297081;
                                                LinearLayout requestData = (LinearLayout) AppUtils.findChildViewById(contentView, 2131297081);
                                                if (requestData != null) {
                                                    messageId = 2131297138;
                                                    RecyclerView itemList = (RecyclerView) AppUtils.findChildViewById(contentView, 2131297138);
                                                    if (itemList != null) {
                                                        // The mapping must stay as it is, because later code
                                                        // reaches the views only through these fields. For
                                                        // example, wareData is the RecyclerView,
                                                        // serialNumbers the barcode input and settingsArray
                                                        // the drawer.
                                                        TaskChangeController binding = new TaskChangeController();
                                                        binding.activity = mainButton;
                                                        binding.presenter = sideButton;
                                                        binding.taskResponse = actionButton;
                                                        binding.docData = optionButton;
                                                        binding.taskData = toolButton;
                                                        binding.docUid = extraButton;
                                                        binding.settingsArray = drawer;
                                                        binding.serialNumbers = serialNumbers;
                                                        binding.scannedSerialNumbers = scannedSerialNumbers;
                                                        binding.barCodeSerialNumbers = barCodeSerialNumbers;
                                                        binding.barCodeSerialNumber = progressView;
                                                        binding.requestData = requestData;
                                                        binding.wareData = itemList;
                                                        views = binding;
                                                        setContentView(drawer);
                                                        setLoadingView((ProgressBar) ((ViewWrapper) views.barCodeSerialNumber).view);

                                                        LinearLayoutManager manager = new LinearLayoutManager(k);
                                                        ((RecyclerView) views.wareData).setLayoutManager(manager);
                                                        DividerItemDecoration divider = new DividerItemDecoration(((RecyclerView) views.wareData).getContext(), manager.getOrientation());
                                                        ((RecyclerView) views.wareData).addItemDecoration(divider);
                                                        // The adapter starts with an empty list. Rows are
                                                        // added only by loadContainerInfo and removed only
                                                        // by resetCargoSpaceState.
                                                        adapter = new CargoSpaceAdapter(k, new ArrayList<>(), new CargoSpaceListener(k));
                                                        ((RecyclerView) views.wareData).setAdapter(adapter);
                                                        infoRequested = false;
                                                        contractorList = new ArrayList<>();
                                                        contractorContactList = new ArrayList<>();

                                                        ((TextInputEditTextWMS) views.serialNumbers).setOnFocusChangeListener(new FocusHandler(2, k));
                                                        ((TextInputEditTextWMS) views.serialNumbers).setOnKeyListener(new DispatchingKeyListener(3, k));
                                                        ((Button) views.taskResponse).setOnClickListener(new CreateCargoSpaceClickListener(k, 0));
                                                        ((Button) views.docData).setOnClickListener(new CreateCargoSpaceClickListener(k, 1));
                                                        ((Button) views.activity).setOnClickListener(new CreateCargoSpaceClickListener(k, 2));
                                                        ((Button) views.taskData).setOnClickListener(new CreateCargoSpaceClickListener(k, 3));
                                                        ((Button) views.presenter).setOnClickListener(new CreateCargoSpaceClickListener(k, 4));
                                                        ((Button) views.docUid).setOnClickListener(new CreateCargoSpaceClickListener(k, 5));

                                                        // The six buttons above share
                                                        // CreateCargoSpaceClickListener, told apart by ids 0
                                                        // to 5. The toolbar's navigation icon uses id 6 of
                                                        // the same listener.
                                                        Toolbar createCargoToolbar = (Toolbar)k.findViewById(R.id.mainToolbar2);
                                                        createCargoToolbar.setOnMenuItemClickListener(new CargoSpaceListener(k));
                                                        createCargoToolbar.setNavigationOnClickListener(new CreateCargoSpaceClickListener(k, 6));
                                                        createCargoToolbar.setTitle(2131886509);
                                                        
                                                        Handler handler = new Handler();
                                                        // The same deferred task is attached to the barcode
                                                        // image button and handed to the drawer controller
                                                        // as its pending action.
                                                        DeferredPostTask deferredTask = new DeferredPostTask(k, 1, handler);
                                                        ((ImageButton) views.barCodeSerialNumbers).setOnClickListener(new ViewClickDispatcher(5, deferredTask));
                                                        NavigationDrawerController drawerController = new NavigationDrawerController(k, (DrawerLayout) views.settingsArray, createCargoToolbar);
                                                        drawerController.setPendingAction(deferredTask, new CargoSpaceListener(k));
                                                        drawerController.setMenuFlag(AppState.getInstance().menuFlag);
                                                        navigationLeft = drawerController.bindNavigationView();
                                                        NavigationDrawerHelper navigationHelper = new NavigationDrawerHelper(k, drawer, createCargoToolbar);
                                                        navigationHelper.setCancelAction(new NavigationRunnable(navigationHelper,7));
                                                        navigationHelper.setSecondaryAction(new CreateCargoSpaceTask(k, 1));
                                                        // The helper calls keep this order: the second task
                                                        // first, then the first task under AppState's
                                                        // pending flag, then the multi task with the flag
                                                        // forced to true.
                                                        navigationHelper.scheduleSecondTask();
                                                        navigationHelper.setPendingFlag(AppState.getInstance().pendingFlag);
                                                        navigationHelper.scheduleFirstTask();
                                                        navigationHelper.setPendingFlag(true);
                                                        navigationHelper.scheduleMultiTask();
                                                        navigationRight = navigationHelper.configureNavigation();

                                                        Intent intent = getIntent();
                                                        // When the screen is opened with a zone barcode,
                                                        // that barcode is searched at once, as if it had
                                                        // been typed into the field.
                                                        if (intent.hasExtra("ZoneBarcode")) {
                                                            String zoneBarcode = intent.getStringExtra("ZoneBarcode");
                                                            if (!zoneBarcode.isEmpty()) {
                                                                ((TextInputEditTextWMS) views.serialNumbers).setText(zoneBarcode);
                                                                searchByBarcode();
                                                                // The flag is set only after the search, so that
                                                                // first search and any printer step inside it still
                                                                // see it as false.
                                                                zoneBarcodeGiven = true;
                                                            }
                                                        }
                                                        // Read after the initial search, so a search
                                                        // triggered by ZoneBarcode sends counterpartyUid
                                                        // while it is still unset.
                                                        counterpartyUid = intent.getStringExtra("counterpartyUid");
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = contentView.getResources().getResourceName(messageId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both request codes are handled whatever the result code is. A null intent is ignored only
     * for request 102.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 101 comes from openConsolidationDialog. Printing resumes once the consolidation
        // screen returns.
        if (requestCode == 101) {
            selectPrinter();
        }
        if (requestCode == 102) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // The info screen returns the cargo-place array as JSON under the same extra key
                // used to send it. The follow-up call passes true, so it goes through the
                // one-second throttle in processCargoAction.
                deliveryInfoCargoSpaces = new ArrayList<>(Arrays.asList((CargoSpaceInfo[]) androidx.activity.result.c.loadTypedValue(CargoSpaceInfo[].class, bundle.getString(EXTRA_DELIVERY_INFO))));
                processCargoAction(2, true);
            }
        }
    }

    /**
     * Removing the dialog after it is prepared makes the next showDialog build a new one through
     * onCreateDialog, so the status list is fetched again each time.
     */
    @Override
    public final void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        removeDialog(id);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        final CreateCargoSpace k = this;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(k);
        // Only dialog id 1 is built, and every other id gets no dialog.
        if (id != 1) {
            return null;
        }
        new ListResponse();
        // The status list is requested from the server with an empty payload while the dialog is
        // being created.
        final ListResponse response = (ListResponse)ApiClient.callServer("ReportShipmentStatus", "", ListResponse.class, true, k);
        // If there is no response or no value, the dialog is still created but has no list
        // adapter.
        if (response != null && response.value != null) {
            alertBuilder.setAdapter(new MultiTypeAdapter(k, response.value), new DialogDismissListener(5));
        }
        return alertBuilder.create();
    }

    /**
     * Refreshes the left menu and repeats the barcode button call made after each container load,
     * using the current settingsWorks.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (navigationLeft != null) {
            navigationLeft.refreshMenu();
        }
        // settingsWorks stays null until a container load succeeds.
        android.support.v4.media.session.a_2.k0((ImageButton) views.barCodeSerialNumbers, settingsWorks);
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) views.settingsArray;
        // An open drawer is closed first, so Back leaves the screen only when both drawers checked
        // are closed.
        if (drawerLayout.isDrawerOpen(8388611) || drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empties the container list, the printer choice, both contractor lists and the scanned field.
     * cellUid, tareRequired, infoRequested and printers are left as they are.
     */
    public final void resetCargoSpaceState() {
        selectedPrinter = "";
        ArrayList items = adapter.items;
        // The size is captured before clear so that the removal notice covers every row that was
        // shown.
        int size = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
        contractorList.clear();
        contractorContactList.clear();
        ((TextInputEditTextWMS) views.scannedSerialNumbers).setVisibility(allNewContainers ? View.VISIBLE : View.GONE);
        ((TextInputEditTextWMS) views.scannedSerialNumbers).setText("");
        android.support.v4.media.session.a_2.h(this);
    }

    /**
     * Requests the container info for either a cell or a container and merges it into the screen
     * state. When both ids are null, or when the request fails, returns no value or reports an
     * error, the method returns without changing anything.
     */
    public final void loadContainerInfo(String cuid, String containeruid) {
        final CreateCargoSpace k = this;
        ContainerSettings info = null;
        String puid = counterpartyUid;
        if (cuid == null && containeruid == null) {
            info = null;
        } else {
            ContainerInfoResponse cInfo = (ContainerInfoResponse)androidx.activity.result.c.fetchOrShowError("GetInfoByContainer", new CellContainerRef(cuid, containeruid, puid), ContainerInfoResponse.class, true, k);
            // A non-empty error string is treated like a missing response, so no state is touched.
            if (cInfo == null || cInfo.value == null || !cInfo.error.isEmpty()) {
                info = null;
            } else {
                info = cInfo.value;
            }
        }
        if (info == null) {
            return;
        }

        // The printers are replaced and the printer choice is cleared on every successful
        // response, even when that response lists no containers.
        printers = info.printers;
        selectedPrinter = "";
        settingsWorks = info.getSettingsWorks();

        if (navigationLeft != null) {
            navigationLeft.refreshMenu();
        }

        android.support.v4.media.session.a_2.k0((ImageButton) views.barCodeSerialNumbers, settingsWorks);

        // An empty ContainerInfoTb shows a message but leaves the current list and flags as they
        // are.
        if (info.ContainerInfoTb.length == 0) {
            showFormattedMessage(2131886308);
        } else {
            // Every entry is checked for a uidContainer before a new cell empties the list, so
            // allNewContainers reflects the whole response.
            allNewContainers = true;
            // Example: entries with uidContainer values "" and "" keep the flag true, and adding
            // one entry with "X" turns it false.
            for (ContainerInfo cargoSpaceInfo : info.ContainerInfoTb) {

                if (!TextUtils.isEmpty(cargoSpaceInfo.uidContainer)) {
                    allNewContainers = false;
                }
            }
            // Only the first entry whose cellUid is non-empty and differs from the current cell
            // triggers a reset. If every cellUid is empty or equal to the current one, the list is
            // kept and the new entries are appended.
            for (ContainerInfo cargoSpaceInfo : info.ContainerInfoTb) {

                if (!TextUtils.isEmpty(cargoSpaceInfo.cellUid) && !Objects.equals(cellUid, cargoSpaceInfo.cellUid)) {
                    resetCargoSpaceState();
                    cellUid = cargoSpaceInfo.cellUid;
                    break;
                }

            }


            // This only ever sets the flag. A later load without the request does not clear it.
            for (ContainerInfo cargoSpaceInfo : info.ContainerInfoTb) {
                if (cargoSpaceInfo.requestInfoAboutCargoPlace) {
                    infoRequested = true;
                    break;
                }
            }

            ((LinearLayout) views.requestData).setVisibility(allNewContainers ? View.VISIBLE : View.GONE);

            // add containers not yet listed, refresh the ones already shown
            for (ContainerInfo containerInfo : new ArrayList<ContainerInfo>(Arrays.asList(info.ContainerInfoTb))) {
                ArrayList items = adapter.items;
                // Matching relies on ContainerInfo.equals. For an entry that is already listed,
                // the stored object is kept and only a redraw is requested.
                int index = items.indexOf(containerInfo);
                if (index == -1) {
                    items.add(containerInfo);
                    adapter.notifyItemRangeInserted(items.size() - 1, 1);
                    continue;
                }
                adapter.notifyItemChanged(index);
            }
            // Contractors and their contacts are gathered across all loads since the last reset.
            // Empty, null and duplicate values are skipped.
            ArrayList<String> strings = info.contractors;
            if (strings != null) {
                for (String contractor : strings) {
                    if (!TextUtils.isEmpty(contractor)
                            && !contractorList.contains(contractor)) {
                        contractorList.add(contractor);
                    }
                }
            }
            strings = info.contractorContacts;
            if (strings != null) {
                for (String contractorContact : strings) {
                    if (!TextUtils.isEmpty(contractorContact)
                            && !contractorContactList.contains(contractorContact)) {
                        contractorContactList.add(contractorContact);
                    }
                }
            }

            // Tare use is checked over every listed container, not only over those in this
            // response.
            boolean containerHasTare = false;
            for (ContainerInfo cargoSpaceInfo : (ArrayList<ContainerInfo>) adapter.items) {
                if (cargoSpaceInfo.UseTare) {
                    containerHasTare = true;
                    break;
                }
            }

            // Example: after contractors "A" and "B" the contractor list has size 2, so
            // tareRequired becomes true and stays true.
            tareRequired = tareRequired
                    || contractorList.size() > 1 || contractorContactList.size() > 1;
            // The tare menu item is shown only when some container uses tare and consolidation is
            // still possible. When both flags are set, the consolidation message is shown instead.
            navigationRight.setTareVisible(containerHasTare && !tareRequired);
            if (containerHasTare && tareRequired) {
                showFormattedMessage(R.string.consolidation);
            }
        }


    }

    /**
     * Resolves the text in the barcode field to a location and loads the matching containers.
     */
    public final void searchByBarcode() {
        final CreateCargoSpace k = this;
        TextInputEditTextWMS textInputEditText = (TextInputEditTextWMS) views.serialNumbers;
        String value = textInputEditText.getText().toString();
        // An empty field shows a prompt and sends no request.
        if (value.isEmpty()) {
            showFormattedMessage(R.string.enter_shk);
        } else {
            // A null result means the barcode was not resolved, and the field is cleared for a new
            // scan.
            Location fetchedLocation = ServerApi.fetchLocationByBarcode(value, false, k);

            if (fetchedLocation == null) {
                ((TextInputEditTextWMS) views.serialNumbers).setText("");
            } else {
                // 0 - cell, 1 - container
                switch (fetchedLocation.locType) {
                    // A cell scan starts over: the reset runs before the load, and the text stays
                    // selected so the next scan replaces it.
                    case 0:
                    resetCargoSpaceState();
                    loadContainerInfo(fetchedLocation.locUID, null);
                    ((TextInputEditTextWMS) views.serialNumbers).selectAll();
                    break;
                    // A container scan has no reset, so its entries are added to the list already
                    // shown, and the field is cleared.
                    case 1:
                    loadContainerInfo(null, fetchedLocation.locUID);
                    ((TextInputEditTextWMS) views.serialNumbers).setText("");
                    break;
                    // Any other location type is rejected with the same message used for an empty
                    // container list.
                    default:
                    showFormattedMessage(2131886308);
                    ((TextInputEditTextWMS) views.serialNumbers).setText("");
                }
            }
        }
    }

    /**
     * Chooses a printer if none is set, then asks for confirmation through a dialog whose OK and
     * Cancel buttons use CargoSpaceClickListener ids 0 and 1.
     */
    public final void selectPrinter() {
        final CreateCargoSpace k = this;
        String[] strArr = printers;
        // A choice is attempted only when no printer is selected yet and the printer list is
        // non-empty. Otherwise the method goes straight to the dialog.
        if (selectedPrinter.isEmpty() 
            && strArr != null 
            && strArr.length > 0) {
            // With a zone barcode given, the first printer is taken at once unless it is named
            // "Default". Example: ["P1", "P2"] gives P1, while ["Default", "P2"] falls through to
            // the choice list.
            if (zoneBarcodeGiven && !strArr[0].equals("Default")) {
                selectedPrinter = printers[0];
            } else {
                String[] strArr2 = printers;
                // More than one printer opens a single-choice list handled by CargoSpaceListener
                // and returns before the confirmation dialog is built.
                if (strArr2.length > 1) {
                    SingleChoiceDialog.showSingleChoice(getString(R.string.printer), Arrays.asList(printers), null, 
                    new CargoSpaceListener(k), null, k);
                    return;
                }
                // A single printer is taken without asking, even when it is "Default".
                selectedPrinter = strArr2[0];
            }
        }
        CargoSpaceClickListener positive = new CargoSpaceClickListener(k, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(k, 0);
        builder.setTitle(R.string.select_printer);
        builder.setPositiveButton(R.string.ok, positive);
        builder.setNegativeButton(R.string.cancel, new CargoSpaceClickListener(k, 1));
        
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Central step after the user asks to print. Action 1 first goes through the cargo-place info
     * screen when any container requested it. Action 2 either selects a printer or starts tare
     * consolidation, whose result leads back to printer selection. Any other action value only
     * runs the cellUid check.
     */
    public final void processCargoAction(Integer action, boolean isFromInfoCargoSpaceActivity){
        if (isFromInfoCargoSpaceActivity){
            // ignore repeated calls within one second
            AppState appState = AppState.getInstance();
            // The timestamp is updated even when the call is rejected. Example: lastTime 5000 and
            // now 5600 gives 600 < 1000, so the call returns and the next window is measured from
            // 5600.
            final long lastTime = appState.timeFirst;
            appState.timeFirst = SystemClock.elapsedRealtime();
            if (SystemClock.elapsedRealtime() - lastTime < 1000L) {
                return;
            }
        }
        // Without a cell, the text still in the field is searched once. If that does not set
        // cellUid either, the field gets focus and nothing else happens.
        if (TextUtils.isEmpty(cellUid)) {
            searchByBarcode();
        }
        if(TextUtils.isEmpty(cellUid)){
            ((TextInputEditTextWMS) views.serialNumbers).requestFocus();
            return;
        }


        int i = action;
        if(i == 1){
            if(infoRequested){
                // The entries built from the adapter items are sent as JSON, and the result comes
                // back through onActivityResult under request 102.
                ArrayList<CargoSpaceInfo> deliveryInfo = new ArrayList<>();
                for (ContainerInfo containerInfo : (ArrayList<ContainerInfo>) adapter.items) {
                    final CargoSpaceInfo info = new CargoSpaceInfo(containerInfo);
                    if (!deliveryInfo.equals(info))
                    {
                        deliveryInfo.add(info);
                    }
                }
                Intent intent2 = new Intent(this, InfoAboutCargoPlaceActivity.class);
                intent2.putExtra(EXTRA_DELIVERY_INFO, androidx.activity.result.c.toJson(deliveryInfo));
                startActivityForResult(intent2, 102);
            }
            else {
                // Without an info request the flow goes directly to the print step, and this
                // internal call skips the throttle.
                processCargoAction(2, false);
            }
        }
        else if(i == 2){
            // The flag starts true and turns false as soon as one container uses tare. Printing
            // goes straight to printer selection when no container uses tare, or when tareRequired
            // is already set.
            boolean tareInitialReqired = true;
            for (ContainerInfo cargoSpaceInfo : (ArrayList<ContainerInfo>) adapter.items) {
                if (cargoSpaceInfo.UseTare) {
                    tareInitialReqired = false;
                    break;
                }
            }
            // a container with tare needs consolidation first unless tare is already required
            if (tareInitialReqired
                    || tareRequired) {
                selectPrinter();
            } else {
                // Request 101 makes onActivityResult call selectPrinter when the consolidation
                // screen returns.
                openConsolidationDialog(101);
            }
            ((TextInputEditTextWMS) views.serialNumbers).requestFocus();
        }
    }

    /**
     * Opens the tare screen for the ConsolidateContainer operation, built from the name of the
     * first container that uses tare and from every listed container.
     */
    public final void openConsolidationDialog(int requestCode) {
        final CreateCargoSpace k = this;
        String tareInitialName = "";
        // Only the first container with UseTare is used, and its NameContainer becomes the initial
        // tare.
        for (ContainerInfo cargoSpaceInfo : (ArrayList<ContainerInfo>) adapter.items) {

            if (cargoSpaceInfo.UseTare) {
                tareInitialName = cargoSpaceInfo.NameContainer;
                break;
            }
        }

        // A tare container without a name stops the step with a message, so no screen is opened.
        if (TextUtils.isEmpty(tareInitialName)) {
            showFormattedMessage(R.string.consolidation_requires_tare);
            return;
        }


        String title = getString(2131886509);
        // Every listed container is passed as a name and uid pair, including the one chosen as
        // tare.
        ArrayList<ContainerInfo2> contInfos = new ArrayList<>();
        for (ContainerInfo containerInfo : (ArrayList<ContainerInfo>) adapter.items) {
            contInfos.add(new ContainerInfo2(containerInfo.NameContainer, containerInfo.uidContainer));
        }
        AppUtils.startTareActivity(k, tareInitialName, "ConsolidateContainer", "", true, title, contInfos, requestCode);
    }

}
