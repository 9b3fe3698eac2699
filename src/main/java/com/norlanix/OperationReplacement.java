/*
 * Drives one screen that steps through the rows of a task: it takes task data from the launching
 * intent or loads it from the server by zone, picks a row, and fills the ware, quantity, source
 * and destination fields from that row and its settings. A scanned barcode is resolved to a ware,
 * sometimes through a choice dialog, and the quantity field is set or increased from the scan. A
 * confirmed quantity is written back to the row, and the screen either refreshes the row or closes
 * after broadcasting the remaining amount. State is shared through public fields: currentLine,
 * settings, selectedWare, recordCount and measureMultiplier are set by selectOperation and
 * selectWare and then read by the view and quantity methods. onCreate must run first, because it
 * builds the view binding, toolbar and navigation that every other method uses.
 */
package com.norlanix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.norlanix.data.ApiResponse;
import com.norlanix.view.AppBarLayoutWMS;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import app.ui2.BaseActivity;
import app.ui2.PhotoPagerAdapter;
import app.gs1.ActionResult;
import app.gs1.SingleChoiceDialog;
import app.dialogs.ServerApi;
import app.databinding.TaskListViews;
import app.tasks2.ViewBinder;
import app.navigation.AppUtils;
import app.dynamite.DialogUtils;
import retrofit2.Call;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Comparator;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class OperationReplacement extends BaseActivity implements QuantityConfirmListener {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int mode = 0;
    public static final int initialValue = 0;
    public static final int NO_FLAG = 0;
    /**
     * Blank final; the static initializer below sets it to zero.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Row of taskData.OperationData now on screen; only selectOperation replaces it.
     */
    public WareLine currentLine;
    /**
     * Launch parameters read in onCreate. loadOperations passes them unchanged to
     * ServerApi.getOperationsByZone when the intent carried no task data.
     */
    public String zoneBarcode;
    public String operationId;
    public String counterpartId;
    public String operation;
    public int docNum;

    /**
     * Settings of currentLine, taken from taskData.Settings by the row's settings_id, or a new
     * default OperationSettings when that array is null or too short.
     */
    public OperationSettings settings;
    /**
     * Holds the app bar parts: first is cast to AppBarLayoutWMS, second to MaterialToolbar and
     * third to CollapsingToolbarLayout wherever they are read.
     */
    public ViewBinder toolbarController;
    public NavigationRightWMS rightNavigation;
    public NavigationLeftWMS leftNavigation;
    public PackagingRatios ratioProvider;
    /**
     * Rebuilt by updateQuantityViews and passed to the pager's first page by
     * refreshDescriptionList.
     */
    public SpannableStringBuilder description;
    public Location toolbarHolder;
    /**
     * Registered in onCreate; loadOperations uses it to open ContainerPurposeActivity.
     */
    public ActivityResultLauncher activityLauncher;

    public boolean onlyAssigned;
    /**
     * Amount left on the current row. selectOperation sets it to record_count times measure_koef,
     * and updateQuantityViews shows it divided by measureMultiplier.
     */
    public double recordCount;
    /**
     * Unit factor for the count shown; selectOperation resets it to 1.0 and it changes only in
     * selectWare or updateRatios.
     */
    public double measureMultiplier;
    /**
     * Row position that onQuantityConfirmed passes back to selectOperation after a nonzero
     * quantity.
     */
    public int currentIndex;
    /**
     * Passed as a GoodItem array to parseBarcodeWeight in applyScannedQuantity.
     */
    public List operationsList = new ArrayList<>();
    /**
     * Read from the "Paused" extra and passed on to ServerApi.getOperationsByZone.
     */
    public Boolean paused = false;
    public TaskData2 taskData;
    public TaskListViews binding;
    /**
     * Ware picked by scanning. While it is null, the methods below fall back to
     * currentLine.getWare() or the row's good_uid.
     */
    public WareInfo selectedWare;
    /**
     * Cleared at the start of each packing request in loadWareDetails.
     */
    public final ArrayList lateralList = new ArrayList<>();
    /**
     * Allowed unit factors of the selected ware. selectWare and updateRatios each put 1.0 in it
     * when nothing else is left, so it does not stay empty.
     */
    public List measureRatios = new ArrayList<>();
    /**
     * Cached taskData.getSize(), passed to formatPlaceholderTotals when the toolbar title is
     * built.
     */
    public int size = 0;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Packs the launch parameters under the keys onCreate reads back. The task data goes through
     * toJson and is stored as a string under "data", which onCreate reads with loadTypedValue.
     * "Paused" is not set here, so onCreate's default of false applies.
     */
    public static Intent createIntent(Context context, String title, String operation, String operationId,
                                      String counterpartId, int docNum, String zoneBarcode, boolean onlyAssigned,
                                      TaskData2 taskData) {
        Intent intent = new Intent(context, OperationReplacement.class);
        intent.putExtra("defaultTitle", title);
        intent.putExtra("operation", operation);
        intent.putExtra("operationId", operationId);
        intent.putExtra("counterpartId", counterpartId);
        intent.putExtra("docNum", docNum);
        intent.putExtra("zoneBarcode", zoneBarcode);
        intent.putExtra("onlyAssigned", onlyAssigned);
        intent.putExtra("data", androidx.activity.result.c.toJson(taskData));
        return intent;
    }

    /**
     * Turns the text in serialInput into a ware. Returns true only when exactly one ware matches
     * and it has been passed to selectWare. An empty field, a server message, no match and several
     * matches all return false. For example, a barcode that matches two wares opens a dialog
     * listing both and returns false at once; the choice arrives later through the dialog's
     * handler.
     */
    public final boolean onGoodInputEntered() {
        String barcode = Objects.toString(binding.serialInput.getText(), "");
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }

        ActionResult result = ServerApi.getWareByBarcode(barcode, this);
        // A present message means the lookup failed. Both inputs are emptied and focus goes back
        // to serialInput, so the next scan starts from a clean form.
        if (result.message.isPresent()) {
            binding.serialInput.clear();
            binding.locationInput.clear();
            binding.serialInput.requestFocus();
            showFormattedToast(2131886316);
            androidx.activity.result.c.showInfoDialog(result.getMessage(), this);
            return false;
        }

        List goods = (List) result.getValue();
        if (goods.isEmpty()) {
            binding.serialInput.clear();
            binding.locationInput.clear();
            binding.serialInput.requestFocus();
            showFormattedMessage(2131886223, barcode);
            return false;
        }

        if (goods.size() == 1) {
            selectWare((WareInfo) goods.get(0));
            return true;
        }

        // With more than one match the pick is left to the user; the dialog reports back through
        // an OperationCallbackHandler built with code 6.
        OperationCallbackHandler onGoodSelected = new OperationCallbackHandler(this, 6);
        SingleChoiceDialog.showSingleChoice(getString(2131886699), goods, null, onGoodSelected, null, this);
        return false;
    }

    /**
     * Checks locationInput before it is used. An empty field passes. Text that gives null from the
     * first helper, or that the second helper flags, shows a message, clears the field and returns
     * false.
     */
    public final boolean validateQuantityInput() {
        String quantity = Objects.toString(binding.locationInput.getText(), "");
        if (!quantity.isEmpty()) {
            Double value = android.support.v4.media.session.a_2.Y(quantity, null);
            if (value == null) {
                showFormattedMessage(2131886280);
                binding.locationInput.setText("");
                return false;
            }

            if (android.support.v4.media.session.a_2.J(value)) {
                showFormattedMessage(2131886211);
                binding.locationInput.setText("");
                return false;
            }
        }

        return true;
    }

    /**
     * Sets locationInput after a scan. When multiple scanning is off and the barcode carries no
     * weight (0.0), the field is cleared and focus moves on. For weight or average-weight wares,
     * the scan weight, or 1.0 when there is none, is added to parsedInput. For other wares the
     * field is set to 1.0 and not increased.
     */
    public final void applyScannedQuantity() {
        WeightGroup parsed = androidx.activity.result.c.parseBarcodeWeight(binding.serialInput.getString(), taskData.SettingsBarcode, (GoodItem[]) operationsList.toArray(new GoodItem[0]));
        if (!settings.use_multiple_scanning && parsed.weight == 0.0) {
            binding.locationInput.setText("");
            focusFirstEmptyOrButton(false);
            return;
        }

        // Prefers the ware picked by scanning and falls back to the row's own ware.
        WareInfo currentWare = this.selectedWare;
        if (currentWare == null) {
            currentWare = currentLine.getWare();
        }

        double inputValue = 1.0;
        if (currentWare.isAverageWeight || currentWare.isWeight) {
            double parsedInput = android.support.v4.media.session.a_2.Y(Objects.toString(binding.locationInput.getText(), ""), 0.0);
            // Example: a weight ware scanned with 0.75 adds 0.75 to parsedInput; with no weight
            // and multiple scanning on, it adds 1.0.
            if (parsed.weight != 0.0) {
                inputValue = parsed.weight;
            }

            inputValue = parsedInput + inputValue;
        }

        binding.locationInput.setText(android.support.v4.media.session.a_2.p(inputValue, "#.######"));
        // Focus and selection go back to serialInput, so the next scanned code replaces the old
        // text instead of being appended to it.
        binding.serialInput.requestFocus();
        binding.serialInput.selectAll();
    }

    /**
     * Opens the tare screen for the current row. When a portable container is compulsory, the
     * trimmed code from quantityInput must not be empty, and otherwise a message is shown and
     * nothing opens. When it is not compulsory, an empty code is passed.
     */
    public final void submitRecord() {
        String containerText = "";
        if (settings.compulsory_use_portable_container) {
            containerText = Objects.toString(binding.quantityInput.getText(), "").trim();
        }

        if (settings.compulsory_use_portable_container && containerText.isEmpty()) {
            showFormattedMessage(2131886220);
            return;
        }

        // The trimmed toolbar title is sent to the tare screen together with the row's record_uid.
        String title = Objects.toString(((CollapsingToolbarLayout) toolbarController.third).getTitle(), "").trim();
        AppUtils.startTareActivity(this, containerText, operation, currentLine.record_uid, settings.compulsory_use_portable_container, title, null, 0);
    }

    /**
     * Requests packing data for the selected ware, or the row's ware, and only when packing is
     * enabled in AppState. lateralList is cleared before the request, so entries for the previous
     * ware are gone before new ones arrive. An empty WareUID goes straight to the error handler
     * and no request is sent.
     */
    public final void loadWareDetails() {
        if (!AppState.getInstance().packingEnabled) {
            return;
        }

        lateralList.clear();
        WareInfo currentWare = this.selectedWare != null ? this.selectedWare : currentLine.getWare();
        String wareUid = currentWare.WareUID;
        OperationCallbackHandler onSuccess = new OperationCallbackHandler(this, 12);
        OperationCallbackHandler onError = new OperationCallbackHandler(this, 3);
        if (TextUtils.isEmpty(wareUid)) {
            onError.show2("Invalid input parameters");
            return;
        }

        WareUidHolder request = new WareUidHolder(wareUid);
        // enqueue returns at once; the response is handled later through CardBinding with the two
        // handlers built above.
        App.getApi().getPackings(request).enqueue(new CardBinding(onSuccess, 9, onError));
    }

    /**
     * Builds a new photo pager whose first page is the description fragment, then starts loading
     * photos. The adapter uses the selected ware's UID when there is one, but the photo request
     * always uses the row's good_uid. selectOperation reaches this twice, once through
     * updateQuantityViews, and the adapter set last is the one that stays.
     */
    public final void refreshDescriptionList() {
        WareInfo currentWare = this.selectedWare;
        String wareUid = currentWare == null ? currentLine.good_uid : currentWare.WareUID;
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(wareUid, getSupportFragmentManager(), getLifecycle());
        pagerAdapter.firstFragment = DescriptionDialogFragment.newInstance(this.description, currentLine.increasedAttention);
        // firstFragment was replaced after the adapter was built, so the page at getItemOffset is
        // marked as changed before the adapter is attached.
        pagerAdapter.notifyItemChanged(pagerAdapter.getItemOffset());
        binding.viewPager.setAdapter(pagerAdapter);
        DialogUtils.loadWarePhotos(currentLine.good_uid, new ReplacementTabListener(this, pagerAdapter), new OperationCallbackHandler(this, 3));
    }

    // Delivers the remaining quantity to the matching local receivers.
    public final void broadcastQtyLeft() {
        Intent intent = new Intent("QTY_LEFT_MSG");
        // The extra is a double, so receivers have to read it with getDoubleExtra.
        intent.putExtra("QTY_LEFT", recordCount);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Makes the row at position current and rebuilds what depends on it: settings, navigation
     * visibility, toolbar title, field texts, hints and placeholders, the left drawer and the
     * description pager. position must be a valid index into taskData.OperationData. serialInput
     * is always cleared, but locationInput is cleared only when the row object changes.
     */
    public final void selectOperation(int position) {
        WareLine previousLine = currentLine;
        currentLine = taskData.OperationData[position];
        // Compares references, so picking the row that is already shown keeps a quantity typed
        // into locationInput.
        boolean significantUpdate = previousLine != currentLine;

        androidx.activity.result.c.setInputTypeForItem(binding.locationInput, currentLine);
        OperationSettings[] settingsArray = taskData.Settings;
        // Example: a settings_id of 3 needs at least 4 entries. A shorter or null array gives
        // default settings and does not throw.
        if (settingsArray == null || settingsArray.length < currentLine.settings_id + 1) {
            settings = new OperationSettings();
        } else {
            settings = settingsArray[currentLine.settings_id];
        }

        rightNavigation.setFinishVisible(settings.allowJobCancellation);
        // Cancel is hidden only when available_PS is exactly "0000".
        binding.cancelButton.setVisibility("0000".equals(settings.available_PS) ? View.GONE : View.VISIBLE);
        rightNavigation.setTareVisible(settings.use_tare);
        rightNavigation.setBarcodePrintVisible(settings.print_barcodes);
        rightNavigation.setFindRestsVisible(settings.allow_viewing_balances);
        rightNavigation.setChangeExecutorVisible(settings.change_executor);
        rightNavigation.setTaskPrint(settings.allowTaskPrinting);
        // Example: record_count 4 and measure_koef 2.5 give a recordCount of 10.0.
        recordCount = currentLine.record_count * currentLine.measure_koef;
        binding.serialInput.clear();
        measureMultiplier = 1.0;

        String operationName = androidx.activity.result.c.getStringAtOrFirst(currentLine.task_id, taskData.TaskDescription);
        // An empty task description falls back to a fixed string resource. Otherwise the text goes
        // through formatPlaceholderTotals with every row and the cached size.
        String finalOperationName = TextUtils.isEmpty(operationName) ? getString(2131886701) : androidx.activity.result.c.formatPlaceholderTotals(operationName, taskData.OperationData, size, this);
        ((CollapsingToolbarLayout) toolbarController.third).setTitle(finalOperationName.trim());

        if (significantUpdate) {
            binding.locationInput.clear();
        }

        loadWareDetails();
        binding.quantityLayout.setEnabled(settings.compulsory_use_portable_container);
        binding.quantityInput.setTypeface(null, settings.compulsory_use_portable_container ? Typeface.NORMAL : Typeface.BOLD);

        String quantityHint = "";
        String quantityValue = "";
        String quantityPlaceholder = "";

        // With a compulsory portable container, quantityInput is enabled and holds the recommended
        // container. Otherwise it shows location_to in bold and is disabled, and on the last row
        // its placeholder becomes a fixed string.
        if (settings.compulsory_use_portable_container) {
            quantityValue = TextUtils.isEmpty(currentLine.recommended_pc) ? "" : currentLine.recommended_pc;
            quantityHint = getString(2131886263);
            quantityPlaceholder = TextUtils.isEmpty(currentLine.recommended_pc) ? getString(2131886263) : currentLine.recommended_pc;
        } else {
            quantityValue = currentLine.location_to;
            quantityHint = getString(2131886633);
            quantityPlaceholder = taskData.isLastRow() ? getString(2131886264) : currentLine.location_to;
        }

        binding.quantityInput.setText(quantityValue);
        binding.quantityLayout.setPlaceholderText(quantityPlaceholder);
        binding.quantityLayout.setHint(quantityHint);
        binding.serialLayout.setPlaceholderText(currentLine.location_from);
        // containerInput is filled in with the source cell only when autocomplete_source_cell is
        // set.
        binding.containerInput.setText(settings.autocomplete_source_cell ? currentLine.location_from : "");
        focusFirstEmptyOrButton(false);
        updateQuantityViews();
        // The temporary barcode item shows only when flagFirst is set and either serialInput is
        // blank or multiple scanning is on.
        rightNavigation.setTempBCVisible(AppState.getInstance().flagFirst && (binding.serialInput.isBlank() || settings.use_multiple_scanning));

        // One handler serves both the drawer items and searchButton; leftNavigation is rebuilt on
        // each row change and later refreshed in onResume.
        OperationActionRunnable onMenuSelected = new OperationActionRunnable(this, 10);
        NavigationDrawerController controller = new NavigationDrawerController(this, binding.sideDrawer, (MaterialToolbar) toolbarController.second);
        controller.setPendingItems(onMenuSelected, settings.settingsWorks);
        controller.setMenuFlag(AppState.getInstance().menuFlag);
        leftNavigation = controller.bindNavigationView();

        binding.searchButton.setOnClickListener(new ViewClickDispatcher(13, onMenuSelected));
        if (settings != null) {
            android.support.v4.media.session.a_2.k0(binding.searchButton, settings.settingsWorks);
            binding.serialInput.setDenyManualEntry(settings.denyManualEntryGood);
            binding.quantityInput.setDenyManualEntry(settings.denyManualEntryDestination);
        }

        refreshDescriptionList();
    }

    /**
     * A ware that is not equal to the current one becomes selectedWare. Packing data is reloaded,
     * the multiplier and ratio list are taken from the ware, the quantity field is cleared and the
     * ware's barcode data is requested. Scanning the same ware again instead updates the quantity
     * through applyScannedQuantity and redraws the counts.
     */
    public final void selectWare(WareInfo wareInfo) {
        if (!Objects.equals(this.selectedWare, wareInfo)) {
            this.selectedWare = wareInfo;
            loadWareDetails();
            measureMultiplier = this.selectedWare.MeasureMultiplier;
            // Copied into a new list, so the later clear and add calls in updateRatios leave the
            // ware's own array alone. An empty array gives [1.0].
            measureRatios = this.selectedWare.measureKoefArray.isEmpty() ? new ArrayList<>(Collections.singletonList(1.0D)) : new ArrayList<>(this.selectedWare.measureKoefArray);
            binding.locationInput.setText("");
            Call<ApiResponse<List<GoodItem>>> call = App.getApi().getWareBarcodeData(new WareUidHolder(this.selectedWare.WareUID));
            OperationCallbackHandler onSuccess = new OperationCallbackHandler(this, 10);
            OperationCallbackHandler onError = new OperationCallbackHandler(this, 11);
            call.enqueue(new CardBinding(onSuccess, 9, onError));
        } else {
            applyScannedQuantity();
            updateQuantityViews();
        }
    }

    /**
     * Shows the multiplier and the remaining count in that unit, then rebuilds description from
     * the row's description plus a line with inOrderQty in bold and the measure name. Example:
     * recordCount 10.0 with measureMultiplier 2.5 gives 10 / 2.5 = 4.0 for the underlined count.
     */
    public final void updateQuantityViews() {
        binding.summaryText.setText(android.support.v4.media.session.a_2.p(measureMultiplier, "#.######"));
        TextView countTextView = binding.countText;
        String formatted = android.support.v4.media.session.a_2.p(recordCount / measureMultiplier, "#.######");
        SpannableString content = new SpannableString(formatted);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        countTextView.setText(content);

        WareLine activeLine = this.currentLine;
        WareInfo resolvedWare = this.selectedWare == null ? this.currentLine.getWare() : this.selectedWare;
        // The cast requires getDescription to return a SpannableStringBuilder; append then adds to
        // that same builder.
        description = ((SpannableStringBuilder) activeLine.getDescription(resolvedWare, this))
                .append("\n")
                .append(getString(2131886655))
                .append(" ")
                .append(android.support.v4.media.session.a_2.p(activeLine.inOrderQty, "#.######"), new StyleSpan(Typeface.BOLD), 33)
                .append(" ").append(activeLine.measure_name);
        refreshDescriptionList();
    }

    /**
     * Makes sure taskData is there. When the intent carried none, it is fetched from ServerApi,
     * which returns its result directly, and a server message stops the method. Then the screen
     * either opens ContainerPurposeActivity, when the first row's settings ask for assignment tare
     * and a_2.a on the rows is false, or selects a row.
     */
    public final void loadOperations() {
        if (this.taskData == null) {
            ActionResult result = ServerApi.getOperationsByZone(this, operation, operationId, counterpartId, docNum, zoneBarcode, onlyAssigned, null, this.paused);
            if (result.message.isPresent()) {
                androidx.activity.result.c.showInfoDialog(result.getMessage(), this);
                return;
            }
            TaskData2 originalData = (TaskData2) result.getValue();
            this.taskData = originalData;
            this.size = originalData.getSize();
        }

        WareLine[] rows = taskData.OperationData;
        // settings_id is checked against Settings.length before it is used as an index, so a bad
        // id skips the tare step and does not throw.
        if (rows.length > 0 && taskData.Settings != null && rows[0].settings_id < taskData.Settings.length
                && taskData.Settings[rows[0].settings_id].useAssignmentTareForTask && !android.support.v4.media.session.a_2.a(rows)) {
            Intent tareIntent = new Intent(this, ContainerPurposeActivity.class);
            tareIntent.putExtra("OperationData", androidx.activity.result.c.toJson(taskData.OperationData));
            activityLauncher.launch(tareIntent);
        } else {
            // distinct merges equal descriptions. Example: two entries of the same text leave one
            // item, so row 0 is selected without a dialog.
            List descriptions = (List) Arrays.stream(taskData.DocumentsDescription)
                    .map(new MappingFunction(9))
                    .distinct()
                    .collect(Collectors.toList());
            if (descriptions.size() == 1) {
                currentIndex = 0;
                selectOperation(0);
            } else {
                OperationCallbackHandler onOperationSelected = new OperationCallbackHandler(this, 8);
                SingleChoiceDialog.showSingleChoice(getString(2131886340), descriptions, null, onOperationSelected, null, this);
            }
        }
    }

    /**
     * Stores the confirmed quantity on the row. Zero on the last row submits to the tare screen
     * when use_tare is on, then broadcasts and closes. Zero on any other row does nothing more. A
     * nonzero amount reselects currentIndex first, which recomputes recordCount with measure_koef,
     * so the broadcast sends that scaled value.
     */
    @Override
    public final void onQuantityConfirmed(double quantity, OperationSetting operationSetting) {
        this.currentLine.record_count = quantity;
        this.recordCount = this.currentLine.record_count;
        if (this.recordCount == 0.0D) {
            if (taskData.isLastRow()) {
                if (settings.use_tare) {
                    submitRecord();
                }

                broadcastQtyLeft();
                finish();
            }
        } else {
            selectOperation(currentIndex);
            broadcastQtyLeft();
        }
    }

    /**
     * Back first closes an open drawer, then collapses the app bar while titleEnabled is set, and
     * only after that leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        if (binding.sideDrawer.isDrawerOpen(8388611) || binding.sideDrawer.isDrawerOpen(8388613)) {
            binding.sideDrawer.closeDrawers();
        } else {
            AppBarLayoutWMS appBarLayout = (AppBarLayoutWMS) toolbarController.first;
            if (appBarLayout.titleEnabled) {
                appBarLayout.setExpandedState(false, true, true);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The order matters: views are bound before the toolbar and navigation are built, intent
     * extras are read before loadOperations, and listeners are attached before the first row fills
     * the fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each requireView call fails at once with the missing view's resource name; the
        // findChildViewById calls below are not checked.
        View root = getLayoutInflater().inflate(2131492944, null, false);

        ViewPager2 viewPager = (ViewPager2) requireView(root, 2131296274);
        ImageButton filterButton = (ImageButton) requireView(root, 2131296391);
        Button commitButton = (Button) requireView(root, 2131296394);
        Button cancelButton = (Button) requireView(root, 2131296397);
        ImageButton menuButton = (ImageButton) requireView(root, 2131296400);
        ImageButton scanButton = (ImageButton) requireView(root, 2131296403);
        ImageButton searchButton = (ImageButton) requireView(root, 2131296547);
        DrawerLayout drawerLayout = (DrawerLayout) root;
        TextInputEditTextWMS quantityInput = (TextInputEditTextWMS) requireView(root, 2131296739);
        // Some views are only checked to be present and are not kept.
        requireView(root, 2131296752);
        TextInputEditTextWMS locationInput = (TextInputEditTextWMS) requireView(root, 2131296755);
        TextInputEditTextWMS containerInput = (TextInputEditTextWMS) requireView(root, 2131296763);
        TextInputEditTextWMS serialInput = (TextInputEditTextWMS) requireView(root, 2131296783);
        AppUtils.findChildViewById(root, 2131296833);
        AppUtils.findChildViewById(root, 2131296913);
        TextInputLayout quantityLayout = (TextInputLayout) requireView(root, 2131296914);
        requireView(root, 2131296918);
        requireView(root, 2131296919);
        TextInputLayout serialLayout = (TextInputLayout) requireView(root, 2131296921);
        requireView(root, 2131296924);
        requireView(root, 2131297462);
        AppUtils.findChildViewById(root, 2131297508);
        TextView statusText = (TextView) requireView(root, 2131297528);
        TextView titleText = (TextView) requireView(root, 2131297529);
        TextView countText = (TextView) requireView(root, 2131297541);
        requireView(root, 2131297545);
        TextView summaryText = (TextView) requireView(root, 2131297562);

        // The root DrawerLayout is passed in two positions of the binding.
        this.binding = new TaskListViews(drawerLayout, viewPager, filterButton, commitButton, cancelButton, menuButton, scanButton, searchButton, drawerLayout, quantityInput, locationInput, containerInput, serialInput, quantityLayout, serialLayout, statusText, titleText, countText, summaryText);
        this.setContentView(drawerLayout);
        this.toolbarController = ViewBinder.bindCollapsingLayout(this.binding.drawerLayout);
        ((AppBarLayoutWMS) this.toolbarController.first).setupToolbar(this.binding.sideDrawer, 2131623946, true);
        NavigationDrawerHelper builder = new NavigationDrawerHelper(this, this.binding.sideDrawer, (MaterialToolbar) this.toolbarController.second);
        // Each drawer action gets its own OperationActionRunnable code from 0 to 9.
        // configureNavigation returns rightNavigation, whose visibility flags selectOperation
        // sets.
        builder.setPrimaryAction(new OperationActionRunnable(this, 0));
        builder.slot6Visible = true;
        builder.sixthAction = new OperationActionRunnable(this, 1);
        builder.slot2Visible = true;
        builder.secondaryAction = new OperationActionRunnable(this, 2);
        builder.pendingAction = 2;
        builder.setSecondaryAction(new OperationActionRunnable(this, 3));
        builder.slot7Visible = true;
        builder.seventhAction = new OperationActionRunnable(this, 4);
        builder.pendingAction = 7;
        builder.setCancelAction(new OperationActionRunnable(this, 5));
        builder.slot8Visible = true;
        builder.fourthAction = new OperationActionRunnable(this, 6);
        builder.pendingAction = 8;
        builder.setPendingFlag(AppState.getInstance().pendingFlag);
        builder.scheduleMultiTask();
        builder.scheduleFirstTask();
        builder.slot11Visible = true;
        builder.ninthAction = new OperationActionRunnable(this, 7);
        builder.slot12Visible = true;
        builder.tenthAction = new OperationActionRunnable(this, 8);
        builder.slot13Visible = true;
        builder.navigationItemAction = new OperationActionRunnable(this, 9);
        builder.pendingAction = 13;
        this.rightNavigation = builder.configureNavigation();

        Intent intent = this.getIntent();
        this.operation = intent.getStringExtra("operation");
        this.operationId = intent.getStringExtra("operationId");
        this.counterpartId = intent.getStringExtra("counterpartId");
        this.docNum = intent.getIntExtra("docNum", 0);
        this.zoneBarcode = intent.getStringExtra("zoneBarcode");
        this.onlyAssigned = intent.getBooleanExtra("onlyAssigned", false);
        // The key is "Paused" with a capital P, and it defaults to false.
        this.paused = intent.getBooleanExtra("Paused", false);
        // taskData stays null when the extra is absent; loadOperations then fetches it from the
        // server.
        this.taskData = (TaskData2) androidx.activity.result.c.loadTypedValue(TaskData2.class, intent.getStringExtra("data"));
        if (this.taskData != null) {
            this.size = this.taskData.getSize();
        }

        // When packing is enabled, the title and status texts are shown and share one click
        // handler; otherwise both are hidden.
        if (AppState.getInstance().packingEnabled) {
            this.binding.titleText.setVisibility(View.VISIBLE);
            this.binding.statusText.setVisibility(View.VISIBLE);
            OperationClickHandler enabledButtonHandler = new OperationClickHandler(this, 7);
            this.binding.statusText.setOnClickListener(enabledButtonHandler);
            this.binding.titleText.setOnClickListener(enabledButtonHandler);
        } else {
            this.binding.titleText.setVisibility(View.GONE);
            this.binding.statusText.setVisibility(View.GONE);
        }

        this.binding.commitButton.setOnKeyListener(new app.ui.OperationKeyListener(3));
        this.binding.serialInput.setOnFocusChangeListener(new ReplacementFocusListener(this, 0));
        this.binding.serialInput.setOnKeyListener(new OperationKeyListener(this, 1));
        this.binding.quantityInput.setOnFocusChangeListener(new ReplacementFocusListener(this, 1));
        this.binding.quantityInput.setOnKeyListener(new OperationKeyListener(this, 2));
        this.binding.containerInput.setOnFocusChangeListener(new ReplacementFocusListener(this, 2));
        this.binding.containerInput.setOnKeyListener(new OperationKeyListener(this, 3));
        this.binding.locationInput.setOnFocusChangeListener(new ReplacementFocusListener(this, 3));
        this.binding.locationInput.setOnKeyListener(new OperationKeyListener(this, 0));
        this.binding.commitButton.setOnClickListener(new OperationClickHandler(this, 0));
        this.binding.cancelButton.setOnClickListener(new OperationClickHandler(this, 1));
        this.binding.menuButton.setOnClickListener(new OperationClickHandler(this, 2));
        this.binding.scanButton.setOnClickListener(new OperationClickHandler(this, 3));
        this.binding.filterButton.setOnClickListener(new OperationClickHandler(this, 4));
        this.binding.summaryText.setOnClickListener(new OperationClickHandler(this, 5));
        this.binding.countText.setOnClickListener(new OperationClickHandler(this, 6));
        // Results from ContainerPurposeActivity come back through the OperationCallbackHandler
        // built with code 0.
        this.activityLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OperationCallbackHandler(this, 0));

        TaskListViews views = this.binding;
        // Set before loadOperations, which can reach focusFirstEmptyOrButton through
        // selectOperation.
        this.button = views.commitButton;
        this.editTexts = new EditText[]{views.serialInput, views.quantityInput, views.locationInput};
        this.currentIndex = 0;
        // Starting values in place before loadOperations may select the first row.
        this.measureMultiplier = 1.0;
        this.recordCount = 0.0;
        this.loadOperations();
        this.focusFirstEmptyOrButton(false);
    }

    // Finds a required child view and fails with the view's resource name when it is missing.
    private static View requireView(View root, int id) {
        View view = AppUtils.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full package:type/name form, so the message names the
            // exact layout entry.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.focusFirstEmptyOrButton(false);
        if (this.leftNavigation != null) {
            this.leftNavigation.refreshMenu();
        }

        if (this.settings != null) {
            android.support.v4.media.session.a_2.k0(this.binding.searchButton, this.settings.settingsWorks);
        }

    }

    /**
     * Rebuilds measureRatios from the selected ware's factors that pass FilterPredicate2 against
     * the provider's list, with duplicates removed and in ascending order. Example: factors [12.0,
     * 6.0, 6.0] that all pass give [6.0, 12.0]. If the current multiplier is not in the result,
     * the largest factor that passes OperationFilter code 4 is used, or else the value from
     * ValueSupplier. Without a ware or provider, the list becomes [1.0] and the multiplier 1.0.
     */
    public final void updateRatios() {
        // clear changes the old list; in the first branch the stream then puts a new list in its
        // place.
        measureRatios.clear();
        if (selectedWare != null && ratioProvider != null) {
            List<Double> availableRatios = ratioProvider.getAvailableRatios();
            // requireNonNull makes a null provider list throw at once, before the stream runs.
            measureRatios = (List) selectedWare.measureKoefArray.stream()
                    .filter(new FilterPredicate2(6, Objects.requireNonNull(availableRatios)))
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());
            // An empty filter result falls back to a factor of 1.0.
            if (measureRatios.isEmpty()) {
                measureRatios.add(1.0);
            }

            if (!measureRatios.contains(measureMultiplier)) {
                measureMultiplier = (Double) measureRatios.stream()
                        .filter(new OperationFilter(this, 4))
                        .max(Comparator.naturalOrder())
                        .orElseGet(new ValueSupplier(2, this));
            }

            binding.summaryText.setText(android.support.v4.media.session.a_2.p(measureMultiplier, "#.######"));
        } else {
            measureRatios.add(1.0);
            measureMultiplier = 1.0;
        }

        // Redraws the count and description with the new multiplier, then moves focus to the first
        // empty field.
        updateQuantityViews();
        focusFirstEmptyOrButton(false);
    }
}
