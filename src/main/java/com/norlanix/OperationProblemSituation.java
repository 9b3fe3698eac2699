/*
 * Shows the problem-situation tasks of a document and zone one item at a time.
 * loadProblemSituation fetches the task list, and selectItem fills in the location, goods name,
 * title and a photo pager. checkLocation accepts the selected item's location or its barcode form,
 * and otherwise can jump to another item at that location. submitProblem sends the user's answer
 * for the selected document and reloads on success. The screen closes when the list is empty or
 * when only one item was left.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MultiTypeAdapter;
import app.dynamite.DialogUtils;
import app.ui2.BaseActivity;
import app.ui2.PhotoPagerAdapter;

public class OperationProblemSituation extends BaseActivity {
    public static final int INITIAL_INDEX = 0;
    public static final int NONE = 0;

    public String zoneBarcode = "";
    public Integer docNum;
    public Integer selectedIndex;
    public WareLine selectedItem;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public Button problemButton;
    public NavigationLeftWMS leftNavigation;
    public TaskData2 problemData;
    public TextView fromLocationText;
    public TextView locationInput;
    public TextView goodNameText;
    /**
     * Title used when the selected item's task description is empty.
     */
    public String defaultTitle;
    public ViewPager2 pager;
    /**
     * Created by onCreateDialog; loadProblemSituation updates its items only after it exists.
     */
    public MultiTypeAdapter problemAdapter;
    public final DialogChoiceListener dialogListener = new DialogChoiceListener(this, 5);

    /**
     * Requires a location to be entered; otherwise focus moves to the input and nothing is sent.
     * The allow flag goes out with the document uid, and only a true reply triggers a reload.
     */
    public final void submitProblem(Boolean allow) {
        if (locationInput.getText().toString().isEmpty()) {
            locationInput.requestFocus();
            return;
        }

        DocConfirmation docConfirmation = new DocConfirmation(selectedItem.doc_uid, allow);
        new BooleanValueItem();
        BooleanValueItem result = (BooleanValueItem) androidx.activity.result.c.fetchOrShowError("ProblemSituation", docConfirmation, BooleanValueItem.class, true, this);
        if (result != null && result.value)
            loadProblemSituation();
    }

    /**
     * Returns at once when the same item object is already selected, so repeat calls neither
     * rebuild the pager nor fetch photos again.
     */
    public final void selectItem(int index) {
        WareLine item = problemData.OperationData[index];
        if (item == selectedItem)
            return;

        selectedItem = item;

        // Runs after selectedItem changes. A matching location is rewritten as location_from, and
        // any other value is cleared.
        checkLocation(true);

        String location = selectedItem.location_from;
        fromLocationText.setText(location);
        // With the input disabled, the source location is copied into it and the label emptied, so
        // submitProblem finds a location already entered.
        if (!locationInput.isEnabled()) {
            locationInput.setText(fromLocationText.getText().toString());
            fromLocationText.setText("");
        }

        if (!locationInput.getText().toString().equals(selectedItem.location_from))
            locationInput.setText("");

        goodNameText.setText(Html.fromHtml(selectedItem.good_name));

        // When the description lookup returns empty, the title falls back to defaultTitle.
        String displayTitle = androidx.activity.result.c.getStringAtOrFirst(selectedItem.task_id, problemData.TaskDescription);
        toolbar.setTitle(TextUtils.isEmpty(displayTitle) ? defaultTitle : displayTitle);

        PhotoPagerAdapter photosAdapter = new PhotoPagerAdapter(selectedItem.good_uid, getSupportFragmentManager(), getLifecycle());

        // The description fragment, with the increased-attention flag, fills the adapter's first
        // slot, and that position is notified before the pager takes the adapter.
        photosAdapter.firstFragment = DescriptionDialogFragment.newInstance(selectedItem.getDescription(this), selectedItem.increasedAttention);
        int itemOffset = photosAdapter.getItemOffset();
        photosAdapter.notifyItemChanged(itemOffset);

        pager.setAdapter(photosAdapter);

        SituationPhotoListener photoRequestListener = new SituationPhotoListener(this, photosAdapter);
        OperationProblemSituationListener photoErrorListener = new OperationProblemSituationListener(this);

        // Photos are fetched by goods uid, and the success listener is tied to the adapter built
        // here.
        DialogUtils.loadGoodPhotos(selectedItem.good_uid, photoRequestListener, photoErrorListener);
    }

    /**
     * True when the text equals either the location name or its barcode form; for example, a scan
     * of location_from_bc matches just like the typed location_from.
     */
    public static boolean matchesLocation(String currentLocation, WareLine location) {
        return currentLocation.equals(location.location_from) || currentLocation.equals(location.location_from_bc);
    }

    /**
     * A list holding one item is treated as finished, so the screen closes without asking the
     * server again. A null result or value also closes it, while a non-empty error leaves the
     * current data and inputs untouched.
     */
    public final void loadProblemSituation() {
        if (problemData != null && problemData.OperationData.length == 1) {
            finish();
            return;
        }

        ZoneDocRequest zoneDocRequest = new ZoneDocRequest(docNum, zoneBarcode);
        new DocValueResult();
        DocValueResult result = (DocValueResult) androidx.activity.result.c.fetchOrShowError("GetOperationProblemSituation", zoneDocRequest, DocValueResult.class, true, this);

        if (result == null || result.value == null) {
            finish();
            return;
        }

        boolean hasError = !result.error.isEmpty();
        if (hasError)
            return;

        locationInput.setText("");
        fromLocationText.setText("");
        goodNameText.setText("");
        locationInput.requestFocus();

        problemData = result.value;
        // The picker's adapter gets the new items before the empty check, so an open picker shows
        // the reloaded list.
        if (problemAdapter != null) {
            problemAdapter.items = problemData.OperationData;
            problemAdapter.notifyDataSetChanged();
        }

        if (problemData.OperationData.length == 0) {
            finish();
            return;
        }

        selectedIndex = 0;
        String locationValue = locationInput.getText().toString();
        if (!locationValue.isEmpty()) {
            for (int i = 0; i < problemData.OperationData.length; ++i) {
                boolean matchesLocation = matchesLocation(locationValue, problemData.OperationData[i]);
                if (matchesLocation) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        selectItem(selectedIndex);
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen(8388611) || drawerLayout.isDrawerOpen(8388613))
            drawerLayout.closeDrawers();
        else
            super.onBackPressed();
    }

    /**
     * Opens with the soft keyboard visible and focus on the location input. DocNum defaults to 0
     * when absent. loadProblemSituation runs last because it may finish the activity or call
     * selectItem, and both need the views and listeners set up above.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_problem_situation);

        AppState settings = AppState.getInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        this.fromLocationText = findViewById(R.id.location_from_text);
        this.locationInput = findViewById(R.id.editText);
        this.goodNameText = findViewById(R.id.good_name_text);

        ImageButton okButton = findViewById(R.id.button_confirm);
        ImageButton clearButton = findViewById(R.id.button_clear);
        ImageButton backButton = findViewById(R.id.button_back);
        this.problemButton = findViewById(R.id.button_problem);
        Button cancelButton = findViewById(R.id.button_cancel);

        Intent intent = getIntent();
        this.defaultTitle = intent.getStringExtra("default_title");
        Integer defaultDocNum = 0;
        this.docNum = intent.getIntExtra("DocNum", defaultDocNum);
        this.zoneBarcode = intent.getStringExtra("ZoneBarcode");

        this.pager = findViewById(R.id.viewPager2);

        this.locationInput.setOnFocusChangeListener(new FocusHandler(5, this));
        this.locationInput.setOnKeyListener(new DispatchingKeyListener(7, this));

        okButton.setOnClickListener(new ProblemSituationClickListener(this, 2));
        clearButton.setOnClickListener(new ProblemSituationClickListener(this, 1));
        backButton.setOnClickListener(new ProblemSituationClickListener(this, 3));
        this.problemButton.setOnClickListener(new ProblemSituationClickListener(this, 4));
        cancelButton.setOnClickListener(new ProblemSituationClickListener(this, 5));

        this.drawerLayout = findViewById(R.id.drawerLayout);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setOnMenuItemClickListener(new OperationProblemSituationListener(this));
        this.toolbar.setNavigationOnClickListener(new ProblemSituationClickListener(this, 0));

        this.leftNavigation = new NavigationDrawerController(
                this, this.drawerLayout, this.toolbar).bindNavigationView();

        NavigationDrawerHelper navDrawerHelper = new NavigationDrawerHelper(
                this, this.drawerLayout, this.toolbar);
        // setPendingFlag calls are interleaved with the schedule calls: app pendingFlag before
        // scheduleFirstTask, and flagSecond before scheduleMultiTask.
        navDrawerHelper.setCancelAction(new ActionRunnable(this, 2));
        navDrawerHelper.scheduleSecondTask();

        navDrawerHelper.setPendingFlag(settings.pendingFlag);
        navDrawerHelper.scheduleFirstTask();
        navDrawerHelper.setPendingFlag(settings.flagSecond);
        navDrawerHelper.scheduleMultiTask();
        navDrawerHelper.configureNavigation();

        this.selectedIndex = 0;
        this.goodNameText.setText("");
        this.locationInput.setText("");
        this.fromLocationText.setText("");
        this.locationInput.requestFocus();
        this.loadProblemSituation();
    }

    /**
     * Builds only dialog id 2: a picker over all current items. Its adapter is kept so that
     * reloads can swap the items.
     */
    @Override
    public final Dialog onCreateDialog(int id, Bundle args) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, 0);

        if (id != 2)
            return null;

        problemAdapter = new MultiTypeAdapter(this, problemData.OperationData);
        alertDialogBuilder.setAdapter(problemAdapter, this.dialogListener);

        return alertDialogBuilder.create();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (leftNavigation != null)
            leftNavigation.refreshMenu();
    }

    /**
     * A match with the selected item rewrites the field as location_from, so a scanned barcode
     * turns into the location name. A mismatch always clears the field, and in masterMode nothing
     * else happens. Otherwise the first item matching the scan is selected, and because the field
     * was cleared first it stays empty after the jump. If nothing matches, an info dialog reports
     * that no operation exists there.
     */
    public final void checkLocation(Boolean masterMode) {
        String inputLocation = this.locationInput.getText().toString().trim();

        if (inputLocation.isEmpty())
            return;

        boolean matchesSelectedLocation = matchesLocation(inputLocation, this.selectedItem);
        if (matchesSelectedLocation) {
            locationInput.setText(selectedItem.location_from);
            return;
        }

        locationInput.setText("");
        if (masterMode)
            return;

        for (int i = 0; i < problemData.OperationData.length; ++i) {
            boolean matchesCheckedLocation = matchesLocation(inputLocation, problemData.OperationData[i]);
            if (matchesCheckedLocation) {
                selectedIndex = i;
                selectItem(i);
                return;
            }
        }

        androidx.activity.result.c.showInfoDialog(getString(R.string.error_locations_no_operation), this);
    }

}
