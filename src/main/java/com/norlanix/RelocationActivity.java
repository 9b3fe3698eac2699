/*
 * Drives a manual relocation screen in which a source location, a ware barcode, a quantity and a
 * target cell are entered. Each entry is resolved through server calls and then summarised in
 * infoView. onCreate wires the views to listener objects created with mode numbers. The methods
 * here resolve what was typed or scanned and share state through public fields such as location,
 * cell, currentWare, measureKoef and the locationPending and cellPending flags. Most paths end by
 * calling fetchWareAtLocation and refreshInfo, so the packing request and the summary follow each
 * change.
 */
package com.norlanix;

import app.priroto.RowFilter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.a_2;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Objects;

import java.util.ArrayList;

import app.adapters.BatchEditDialog;
import com.norlanix.CardBinding;
import app.cargo.ui.CargoItemSelectedListener;
import app.gs1.ActionResult;
import app.gs1.DateUtils;
import app.gs1.SingleChoiceDialog;
import app.ui2.BaseActivity;
import base.WareKeyBase;

public class RelocationActivity extends BaseActivity {
    public static final int NO_FLAG = 0;

    /**
     * Cleared by every fetchWareAtLocation call that gets past the packingEnabled check, before a
     * new request may be queued.
     */
    public final ArrayList pendingRequests = new ArrayList<>();
    public PackagingRatios packagingRatios;
    /**
     * Measure coefficient chosen for the current ware; refreshInfo selects it in the spinner when
     * it matches a list entry.
     */
    public double measureKoef;
    public EditText locationEdit;
    public EditText barcodeEdit;
    public EditText quantityEdit;
    public EditText cellEdit;
    public EditText containerEdit;
    public EditText targetContainerEdit;
    public CheckBox containerCheck;
    /**
     * Set from the scanned code in handleWareInput. It decides whether missing series or
     * shelf-life data opens the batch dialog or only keeps focus on the barcode field.
     */
    public boolean isSeriesBarcode;
    public TextView infoView;
    public Button confirmButton;
    public Spinner measureSpinner;
    public NavigationLeftWMS navigation;
    public DrawerLayout drawerLayout;
    public ImageButton menuButton;
    public Location cell;
    public LocationInfo2 location;
    public WareInfo currentWare;
    public ArrayList<WareInfo> wareCandidates;
    /**
     * When true, lookupWareIfNeeded resolves the barcode once and resets this flag to false.
     */
    public boolean needsWareLookup;
    public ArrayList<Double> measureKoefList;
    /**
     * locationPending and cellPending mark that the text in locationEdit or cellEdit has not yet
     * been resolved; resolvePendingInputs handles each set flag and clears it.
     */
    public boolean locationPending;
    public boolean cellPending;
    public TextView clearView;
    public ArrayList workTypes;
    public AppState config;
    public StockMovementRecord relocationData;

    public final void resolvePendingInputs() {
        // Resolves source location and target cell text that is still pending, then redraws the
        // summary whether or not anything was pending.
        if (locationPending) {
            String entered = locationEdit.getText().toString().trim();
            LocationInfo2 info = null;

            // Empty text skips the server call, so info stays null and the location is cleared.
            if (!entered.isEmpty()) {
                LocationBarcodeRequest request = new LocationBarcodeRequest(entered);
                ValueHolder2 result = new ValueHolder2();
                result = (ValueHolder2) ApiClient.callServer("GetLocationDataByBarcodeManualMovement", request, ValueHolder2.class, true, this);

                // A null result or a null value likewise leaves info null.
                if (result != null) {
                    info = (result.value != null) ? result.getValue() : null;
                }
            }

            // location is replaced even on failure, so a bad scan drops any earlier location and
            // empties the field instead of keeping stale text.
            location = info;
            if (info == null) {
                locationEdit.setText("");
            } else {
                locationEdit.setText(info.getLocName());

                // Container controls appear only for a location that has a container. A known
                // container is filled in and containerCheck is ticked.
                if (location.locHasConteiner) {
                    containerEdit.setVisibility(View.VISIBLE);
                    containerCheck.setVisibility(View.VISIBLE);
                    if (location.container != null) {
                        containerEdit.setText(location.container);
                        containerCheck.setChecked(true);
                    }
                } else {
                    containerEdit.setVisibility(View.INVISIBLE);
                    containerCheck.setVisibility(View.INVISIBLE);
                }
            }

            locationPending = false;
            // The packing request is repeated because it depends on the location.
            fetchWareAtLocation();
        }


        if (cellPending) {
            String entered = cellEdit.getText().toString().trim();

            // The target cell is looked up with Boolean.TRUE as the third argument; a null result
            // clears the field.
            Location result = c.getLocationByBarcode(entered, this, Boolean.TRUE);


            cell = result;
            if (cell!=null) {
                cellEdit.setText(cell.toString());
                // With oversizeEnabled, a found cell opens OversizeActivity with its barcode under
                // "cellBC".
                if(config.oversizeEnabled){
                    cellPending=false;
                    Intent intent = new Intent(this, OversizeActivity.class);
                    intent.putExtra("cellBC", cell.locBC);
                    startActivity(intent);
                }
            } else {
                cellEdit.setText("");

            }
            // Cleared on every path, whether the cell was found or not.
            cellPending = false;


        }

        refreshInfo();
    }

    public final void setupInputOrder() {
        // Stores the field order and the button in the inherited editTexts and button fields. With
        // containerCheck ticked, only location, container and cell are used; otherwise the ware
        // barcode and quantity sit between location and cell.
        if (containerCheck.isChecked()) {
            this.editTexts = new EditText[]{locationEdit,
                    containerEdit,
                    cellEdit};
            this.button = confirmButton;
        } else {
            this.editTexts = new EditText[]{locationEdit,
                    barcodeEdit,
                    quantityEdit,
                    cellEdit
            };
            this.button = confirmButton;
        }
    }

    public final void refreshInfo() {
        infoView.setText("");
        int currIndex = 0;
        // Rebuilt on each call from the current ware, with 1 as the only entry when there is no
        // ware or the ware lists no coefficients.
        measureKoefList = new ArrayList<>();

        if (currentWare != null) {
            measureKoefList.addAll(currentWare.measureKoefArray);
            // indexOf compares boxed Doubles, so measureKoef must equal a list entry exactly; with
            // no match it gives -1.
            currIndex = measureKoefList.indexOf(measureKoef);
        }

        if (measureKoefList.isEmpty())
            measureKoefList.add(1d);
        ArrayAdapter<Double> adapter2 = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, new ArrayList<>(measureKoefList));
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.setNotifyOnChange(false);
        measureSpinner.setAdapter(adapter2);
        measureSpinner.setSelection(currIndex);


        SpannableStringBuilder builder = new SpannableStringBuilder();

        String locationText = locationEdit.getText().toString();
        String cellText = cellEdit.getText().toString();
        String containerText = containerEdit.getText().toString();
        String targetContainerText = targetContainerEdit.getText().toString();
        String displayText = "";


        // Builds the route line as source ➡ target, adding /container to each side only when that
        // container field has text. "A1", container "C7", "B2" and no target container give "A1/C7
        // ➡ B2".
        if (TextUtils.isEmpty(containerText)) {
            displayText += locationText;
        } else {
            displayText += locationText + "/" + containerText;
        }

        displayText += " ➡ ";

        if (TextUtils.isEmpty(targetContainerText)) {
            displayText += cellText;
        } else {
            displayText += cellText + "/" + targetContainerText;
        }

        // The whole route is bold. The ware description and the quantity, when present, follow on
        // new lines, with only the quantity digits in bold.
        builder.append(displayText, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");

        if (currentWare != null) {
            builder.append(currentWare.getDesc());
            builder.append("\n");
        }

        String quantityText = quantityEdit.getText().toString();

        if (!TextUtils.isEmpty(quantityText)) {
            builder.append(getString(R.string.amount));
            builder.append(" "
            );
            builder.append(quantityText, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        infoView.setText(builder);
    }

    public final void lookupWareIfNeeded() {
        // The trimmed code is written back to the field before the empty check.
        String code = barcodeEdit.getText().toString().trim();
        barcodeEdit.setText(code);
        if (code.isEmpty()) {
            return;
        }
        // Resolves at most once for each time needsWareLookup is set, through handleWareInput step
        // 0.
        if (needsWareLookup) {
            needsWareLookup = false;
            handleWareInput(0, null);
        }
    }


    public final void focusWareInput() {
        // While no ware with a UID is known and the barcode field has focus, focus stays there
        // with the text selected so that new input replaces it. Otherwise focus moves on through
        // focusFirstEmptyOrButton(false).
        if ((currentWare == null || TextUtils.isEmpty(currentWare.WareUID)) && barcodeEdit.isFocused()) {
            barcodeEdit.selectAll();
            barcodeEdit.requestFocus();


        } else {
            focusFirstEmptyOrButton(false);
        }
    }

    public final void fetchWareAtLocation() {
        // Does nothing unless packing is enabled. After that check, a missing location or ware UID
        // clears clearView and stops.
        if (!config.packingEnabled) {
            return;
        }

        pendingRequests.clear();

        if (location == null || currentWare == null || TextUtils.isEmpty(currentWare.WareUID)) {
            clearView.setText("");
            return;
        }


        String locationUid = location.locUID;
        String wareUid = currentWare.WareUID;
        RelocationCallbacks onResponse = new RelocationCallbacks(this, 0);
        RelocationCallbacks onFailure = new RelocationCallbacks(this, 1);
        // An empty location or ware UID is reported through the failure callback instead of
        // sending a request.
        if (TextUtils.isEmpty(locationUid) || TextUtils.isEmpty(wareUid)) {
            onFailure.show2("Invalid input parameters");
            return;
        }

        FreeRemainsInfo request = new FreeRemainsInfo(locationUid, wareUid, null);
        // The call is enqueued rather than awaited. CardBinding with mode 9 receives
        // RelocationCallbacks mode 0 for a response and mode 1 for a failure.
        App.getApiService().getPackingsByRemains(request).enqueue(new CardBinding(onResponse, 9, onFailure));
    }

    public final void validateQuantity() {
        // An empty quantity only redraws the summary; a value of 0 is cleared, so "0" becomes an
        // empty field.
        if (WareKeyBase.isEmptyText(quantityEdit)) {
            refreshInfo();
            return;
        }

        double qty = Double.parseDouble(quantityEdit.getText().toString());
        if (qty == 0) {
            quantityEdit.setText("");
        }
        refreshInfo();
    }


    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer on either side; the screen is left only when both
        // drawers are closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_relocation);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        config = AppState.getInstance();

        locationEdit = findViewById(R.id.ed_location);
        barcodeEdit = findViewById(R.id.ed_barcode);
        quantityEdit = findViewById(R.id.ed_qty);
        // Starts as whole numbers; handleWareInput later passes this field to c.updateInputType
        // once a ware is chosen.
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cellEdit = findViewById(R.id.ed_cell);
        infoView = findViewById(R.id.tv_info);
        confirmButton = findViewById(R.id.btn_confirm);
        measureSpinner = findViewById(R.id.sp_measureKoef);
        clearView = findViewById(R.id.tv_dropView);
        View undoButton = findViewById(R.id.tv_undo);
        View clearContainer = findViewById(R.id.ll_clear);
        containerEdit = findViewById(R.id.ed_container);
        targetContainerEdit = findViewById(R.id.ed_target_container);
        containerCheck = findViewById(R.id.cb_containers);
        locationPending = false;
        cellPending = false;


        // Needs the edit fields found above, because it stores them in editTexts.
        setupInputOrder();

        // Container controls stay hidden until resolvePendingInputs finds a location with a
        // container.
        containerEdit.setVisibility(View.INVISIBLE);
        containerCheck.setVisibility(View.INVISIBLE);

        // The packing panel is shown only with packingEnabled; its clear and undo views share one
        // RelocationClickListener with mode 0.
        if (config.packingEnabled) {
            clearContainer.setVisibility(View.VISIBLE);
            RelocationClickListener clickListener = new RelocationClickListener(this, 0);

            clearView.setOnClickListener(clickListener);
            undoButton.setOnClickListener(clickListener);
        } else {
            clearContainer.setVisibility(View.GONE);
        }

        refreshInfo();

        focusWareInput();

        // Each listener gets the activity and a mode number. Location, barcode and cell carry
        // modes 0, 1 and 2 across their key, text and focus listeners. Quantity uses mode 3 and
        // the target container key listener uses mode 4.
        targetContainerEdit.setOnKeyListener(new RelocationKeyListener(this, 4));

        locationEdit.addTextChangedListener(new RelocationTextWatcher(this, 0));
        locationEdit.setOnFocusChangeListener(new RelocationFocusListener(this, 0));
        locationEdit.setOnKeyListener(new RelocationKeyListener(this, 0));
        barcodeEdit.setOnKeyListener(new RelocationKeyListener(this, 1));
        barcodeEdit.addTextChangedListener(new RelocationTextWatcher(this, 1));
        barcodeEdit.setOnFocusChangeListener(new RelocationFocusListener(this, 1));
        measureSpinner.setOnItemSelectedListener(new CargoItemSelectedListener(6, this));

        cellEdit.setOnKeyListener(new RelocationKeyListener(this, 2));
        cellEdit.addTextChangedListener(new RelocationTextWatcher(this, 2));
        cellEdit.setOnFocusChangeListener(new RelocationFocusListener(this, 2));

        quantityEdit.setOnKeyListener(new RelocationKeyListener(this, 3));
        quantityEdit.setOnFocusChangeListener(new RelocationFocusListener(this, 3));

        containerCheck.setOnCheckedChangeListener(new ConsolidateCheckListener(this, 2));

        confirmButton.setOnClickListener(new RelocationClickListener(this, 1));


        drawerLayout = findViewById(R.id.drawerLayout);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setOnMenuItemClickListener(new RelocationCallbacks(this, 6));
        toolbar.setNavigationOnClickListener(new RelocationClickListener(this, 2));

        toolbar.setTitle(R.string.PutAway);
        // The navigation helper is given RelocationTask modes 1 and 2 and the AppState flags;
        // configureNavigation runs after all of them are set.
        NavigationDrawerHelper helper = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        RelocationTask selectTask = new RelocationTask(this, 1);
        helper.slot7Visible = true;
        helper.seventhAction = selectTask;
        helper.pendingAction = 7;
        helper.setCancelAction(new RelocationTask(this, 2));
        helper.scheduleSecondTask();
        helper.setPendingFlag(config.pendingFlag);
        helper.scheduleFirstTask();
        helper.setPendingFlag(config.flagSecond);
        helper.scheduleMultiTask();
        helper.configureNavigation();

        menuButton = findViewById(R.id.b_menu);
        Handler handler = new Handler();
        // The result is used at once. If it is null, workTypes stays null and is passed that way
        // to the drawer controller and to a_2.k0.
        SettingsValue settings = (SettingsValue) c.fetchOrShowError("GetDefaultWorkTypes", "", SettingsValue.class, true, this);

        if (settings != null) {
            workTypes = settings.getValue().getSettingsWorks();
        }

        DeferredPostTask deferredTask = new DeferredPostTask(this, 9, handler);

        NavigationDrawerController controller = new NavigationDrawerController(this, drawerLayout, toolbar);
        controller.setPendingItems(deferredTask, workTypes);
        controller.setMenuFlag(config.menuFlag);
        navigation = controller.bindNavigationView();

        // The menu button and the drawer controller share deferredTask, which holds the Handler
        // created above.
        menuButton.setOnClickListener(new ViewClickDispatcher(16, deferredTask));
        a_2.k0(menuButton, workTypes);


        BooleanResult2 dateResult = new BooleanResult2();
        dateResult = (BooleanResult2) c.fetchOrShowError("GetDateTimeFromServer", new EmptyPlaceholder(), BooleanResult2.class, true, this);

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (navigation != null) {
            navigation.refreshMenu();
        }
        a_2.k0(menuButton, workTypes);
    }



    /**
     * Identifies the ware. Step 0 reads and parses barcodeEdit and asks the server when needed;
     * step 1 takes selectedWare as given; any other step only refreshes. A parsed label with batch
     * data but no part barcodes fills a placeholder currentWare with an empty UID. Its series and
     * shelf life are merged later into the ware found by a following scan.
     */
    public final void handleWareInput(int step, WareInfo selectedWare) {
        if (step == 0) {

            String code = barcodeEdit.getText().toString().trim();
            wareCandidates = new ArrayList<>();


            // An empty code returns before the refresh calls at the end.
            if (code.isEmpty()) {
                return;
            }


            this.isSeriesBarcode = a_2.L(code);
            ActionResult parsed = a_2.v(code);

            // A parse message is shown, and the current ware stays as it was.
            if (parsed.message.isPresent()) {
                c.showInfoDialog(parsed.getMessage(), this);
                fetchWareAtLocation();
                refreshInfo();
                return;
            }
            BatchInfo details = ((BatchInfo) parsed.getValue());
            String identifier = code;

            // A positive netWeight overrides qty: qty 3 and netWeight 2.5 put 2.5 in the quantity
            // field.
            if (!details.isEmpty()) {
                double resolvedQty = 0;
                if (details.qty > 0)
                    resolvedQty = details.qty;

                if (details.netWeight > 0)
                    resolvedQty = details.netWeight;

                if (resolvedQty > 0)
                    quantityEdit.setText(a_2.p(resolvedQty, "#.######"));

                // With part barcodes, the lookup goes by those parts with an empty identifier.
                // Without them, the series and dates are stored on currentWare, which is created
                // as a placeholder if none exists, and the method returns before any server call.
                if (!details.partBarcodes.isEmpty()) {
                    identifier = "";
                } else {
                    if (currentWare == null) {
                        currentWare = new WareInfo("", !TextUtils.isEmpty(details.series), !DateUtils.isEmptyDate(details.shelfLife) || !DateUtils.isEmptyDate(details.prodactionDate));
                        currentWare.measureKoefArray = new ArrayList<>();
                    }


                    if (currentWare.isSeriable && !TextUtils.isEmpty(details.series))
                        currentWare.Series = details.series;
                    // The production date stands in for the shelf life when the label has no
                    // shelf-life date.
                    if (currentWare.hasShelfLife && !DateUtils.isEmptyDate(details.shelfLife))
                        currentWare.ShelfLife = details.shelfLife;
                    else if (currentWare.hasShelfLife && !DateUtils.isEmptyDate(details.prodactionDate))
                        currentWare.ShelfLife = details.prodactionDate;


                    focusWareInput();
                    fetchWareAtLocation();
                    refreshInfo();
                    return;
                }
            }

            WareBarcodes request = new WareBarcodes(identifier, details.partBarcodes);
            UnitArrayHolder response = new UnitArrayHolder();
            response = (UnitArrayHolder) c.fetchOrShowError("GetWareDataByBarcode", request, UnitArrayHolder.class, true, this);

            // A null response skips this block, so selectedWare keeps the passed value; when that
            // is null, the barcode field is cleared below.
            if (response != null) {
                WareInfo[] wares = response.value;
                wareCandidates = new ArrayList<>();

                // Keeps the first ware for each WareUID, so duplicates in the answer collapse:
                // entries with UIDs X, Y, X give two candidates.
                for (WareInfo ware : wares) {
                    boolean found = false;
                    for (WareInfo candidate : wareCandidates) {
                        if (candidate.WareUID.equals(ware.WareUID)) {
                            found = true;
                            break;
                        }
                    }
                    if (found) continue;
                    wareCandidates.add(ware);
                }


                // Zero or several distinct wares open a choice dialog, whose answer goes with the
                // parsed details to MultiCallback mode 5; this call stops here.
                if (wareCandidates.size() != 1) {
                    SingleChoiceDialog.showSingleChoice(getString(R.string.features), wareCandidates,
                            null, new MultiCallback(this, details, 5), null, this);
                    fetchWareAtLocation();
                    refreshInfo();
                    return;
                }


                // Exactly one distinct UID exists here, so wares[0] is that ware.
                selectedWare = wares[0];

                if (!TextUtils.isEmpty(details.series)) selectedWare.Series = details.series;
                if (!DateUtils.isEmptyDate(details.shelfLife))
                    selectedWare.ShelfLife = details.shelfLife;
                else if (!DateUtils.isEmptyDate(details.prodactionDate))
                    selectedWare.ShelfLife = details.prodactionDate;


                // A placeholder left by an earlier batch-only scan has an empty WareUID; its
                // series and shelf life fill whatever the found ware lacks.
                if (currentWare != null && TextUtils.isEmpty(currentWare.WareUID)) {

                    if (TextUtils.isEmpty(selectedWare.Series))
                        selectedWare.Series = currentWare.Series;

                    if (DateUtils.isEmptyDate(selectedWare.ShelfLife))
                        selectedWare.ShelfLife = currentWare.ShelfLife;
                }
            }


        } else if (step != 1) {
            fetchWareAtLocation();
            refreshInfo();
            return;
        }

        // Reached for step 1 and after a step-0 lookup. A null ware clears the barcode field;
        // otherwise the ware becomes current.
        if (selectedWare == null) {
            barcodeEdit.setText("");
        } else {
            currentWare = selectedWare;
            // Nulls become empty strings, so the isEmpty calls below always get a string.
            if (currentWare.Series == null) currentWare.Series = "";
            if (currentWare.ShelfLife == null) currentWare.ShelfLife = "";
            String series = "";
            String shelfLife = "";

            // Fallback series and shelf life come from the first entry of seriesShelfLifeSNArray
            // and are used only when the ware itself has none.
            if (selectedWare.isSeriable && TextUtils.isEmpty(currentWare.Series) && currentWare.seriesShelfLifeSNArray.size() > 0 && !currentWare.seriesShelfLifeSNArray.get(0).series.equals(""))
                series = currentWare.seriesShelfLifeSNArray.get(0).series;


            if (currentWare.hasShelfLife && DateUtils.isEmptyDate(currentWare.ShelfLife))
                if (currentWare.seriesShelfLifeSNArray.size() > 0 && !DateUtils.isEmptyDate(currentWare.seriesShelfLifeSNArray.get(0).shelfLife))
                    shelfLife = currentWare.seriesShelfLifeSNArray.get(0).shelfLife;


            // Each requirement counts as met when the ware does not need it, already has it, or a
            // fallback exists.
            boolean seriesResolved = !currentWare.isSeriable || !currentWare.Series.isEmpty() || !series.isEmpty();
            boolean shelfLifeResolved = !currentWare.hasShelfLife || !DateUtils.isEmptyDate(currentWare.ShelfLife) || !DateUtils.isEmptyDate(shelfLife);
            // true while the series or the shelf life still has to be entered
            boolean batchDataMissing = !(shelfLifeResolved && seriesResolved);


            // && binds before ||. The batch dialog opens when a non-series barcode left data
            // missing, or whenever any batch property passes RowFilter(15); its result comes back
            // through RelocationCallbacks mode 4.
            if (!isSeriesBarcode && batchDataMissing || currentWare.batchProperties.stream().anyMatch(new RowFilter(15))) {
                final BatchEditDialog dialog = BatchEditDialog.newInstance(currentWare,
                        new WareBatch(currentWare.Series, DateUtils.parseDate(currentWare.ShelfLife), StockDateType.ShelfLife, currentWare.batchProperties, currentWare.batchPropertiesRef), false, false, location == null ? "" : location.locBC, Objects.toString(containerEdit.getText(), ""), "", new RelocationCallbacks(this, 4), null);
                dialog.show(getSupportFragmentManager(), "BatchPropertiesDialog");

            } else {
                // Without the dialog, missing values are filled from the fallbacks, with the date
                // written as dd.MM.yyyy.
                if (TextUtils.isEmpty(currentWare.Series)) currentWare.setSeries(series);

                if (DateUtils.isEmptyDate(currentWare.ShelfLife))
                    currentWare.setShelfLife(DateUtils.formatDate(DateUtils.parseDate(shelfLife), "dd.MM.yyyy"));
            }

            // The entered quantity text is saved before c.updateInputType and written back after it.
            String txt = quantityEdit.getText().toString();
            c.updateInputType(quantityEdit, currentWare);
            quantityEdit.setText(txt);

            if (currentWare != null) {
                // A minimum-store-unit coefficient replaces MeasureMultiplier only when that
                // option is on and the coefficient is neither 0 nor 1.0.
                if (config.useMinStoreUnit && config.useMinStoreUnit && currentWare.measureKoefMinStoreUnit != 0 && !currentWare.measureKoefMinStoreUnit.equals(1.0))
                    measureKoef = currentWare.measureKoefMinStoreUnit;
                else
                    measureKoef = currentWare.MeasureMultiplier;
            }

            // Weight goods add the ware's Qty to the entered amount, so 1.5 entered plus 0.25
            // gives 1.75. Focus then returns to the barcode field with its text selected.
            if (currentWare.isWeight && currentWare.Qty > 0) {
                double qty = 0;
                if (!WareKeyBase.isEmptyText(quantityEdit))
                    qty = Double.parseDouble(quantityEdit.getText().toString());

                qty += currentWare.Qty;
                quantityEdit.setText(Double.toString(qty));

                barcodeEdit.requestFocus();
                barcodeEdit.selectAll();
            } else if (isSeriesBarcode && batchDataMissing) {

                // A series barcode that still lacks batch data also keeps focus on the barcode
                // field with its text selected.
                barcodeEdit.requestFocus();
                barcodeEdit.selectAll();
            } else
                focusWareInput();
        }


        // Every path that reaches this point, whether a ware was chosen or the field was cleared,
        // refreshes the packing request and the summary.
        fetchWareAtLocation();
        refreshInfo();


    }






}
