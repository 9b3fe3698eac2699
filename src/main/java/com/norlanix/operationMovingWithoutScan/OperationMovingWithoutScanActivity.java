/*
 * Shows the operations of one zone as a list and lets the user settle quantities or close the
 * screen. onCreate reads intent extras into a DocumentRequest2, calls the server's
 * GetOperationsByZone, and stores the returned task data, its first line and that line's settings
 * in the ActivityBinding presenter, which the list adapter, both navigation drawers and the later
 * callbacks all read. When the settings ask for assignment tare, a container-purpose screen is
 * started, and onActivityResult copies the chosen tare into matching lines before a print dialog
 * opens. Confirmed quantities go through presenter.applyQuantity, and the screen finishes once no
 * operations remain.
 */
package com.norlanix.operationMovingWithoutScan;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.ActivityOperationMovingWithoutScanBinding;

import app.search.SearchScreen;

import app.compat.ActivityHost;

import app.movement.task.ActionRunnable;
import app.tasks2.Finishable;
import app.movement.task.OperationActionsHandler;
import app.movement.task.OperationListAdapter;
import app.movement.task.QtyLeftReceiver;

import app.navigation.AppUtils;

import app.net.ListenerDispatcher;

import app.presenter.ActivityBinding;

import app.dialog.OperationDialog;

import app.tasks.DispatchTask;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.R;
import com.norlanix.AppState;
import com.norlanix.ApiClient;
import com.norlanix.NavigationLeftWMS;
import com.norlanix.NavigationRightWMS;
import com.norlanix.OperationPresenter;
import com.norlanix.OperationSetting;
import com.norlanix.OperationSettings;
import com.norlanix.QuantityConfirmListener;
import com.norlanix.TaskData2;
import com.norlanix.WareLine;
import com.norlanix.DocumentRequest2;
import com.norlanix.ItemValueHolder;
import com.norlanix.NavigationDrawerController;
import com.norlanix.NavigationDrawerHelper;
import com.norlanix.containersPurpose.ContainerPurposeRepository$TableTareContainer;
import com.norlanix.view.AppBarLayoutWMS;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.activity.result.ActivityResultLauncher;

/**
 * As QuantityConfirmListener it receives onQuantityConfirmed, which applies the quantity through
 * the presenter and rebuilds the list from it.
 */
public class OperationMovingWithoutScanActivity extends BaseActivity implements Finishable, QuantityConfirmListener {

    public static final int DEFAULT_FLAG = 0;

    public String defaultTitle;
    public String op;
    public String opId;
    /**
     * Starts as an empty string, and onCreate maps a missing counterpart_id extra back to empty,
     * so the request never gets null for it.
     */
    public String counterpartId = "";
    public Integer docNum;
    /**
     * Unlike counterpartId, a missing ZoneBarcode extra replaces this default with null before it
     * goes into the request.
     */
    public String zoneBarcode = "";
    public Boolean onlyAssigned = false;
    public Boolean paused = false;

    public ActivityOperationMovingWithoutScanBinding binding;
    public ActivityBinding presenter;

    public DrawerLayout drawerLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public NavigationRightWMS navbar;
    public NavigationLeftWMS pagerNavbar;

    public AppState appState;

    /**
     * Registered in onCreate, because the activity result API needs registration before the screen
     * reaches STARTED.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Created and registered in onCreate and unregistered in onDestroy.
     */
    public QtyLeftReceiver messageReceiver;

    /**
     * Typed copy of presenter.settings, taken only after onCreate has checked that settings exist;
     * onActivityResult reads generateContainersByBaseUnit from it.
     */
    public OperationSettings settings;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is looked up inside the inflated root before setContentView, so a layout
        // without that child fails at once with the resource name in the message.
        View root = getLayoutInflater().inflate(2131492941, null, false);
        DrawerLayout rootLayout = (DrawerLayout) root;
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(root, 2131297138);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131297138)));
        }
        binding = new ActivityOperationMovingWithoutScanBinding(rootLayout, recyclerView);
        setContentView(rootLayout);

        presenter = new ActivityBinding(this, new ActivityHost(12));

        appState = AppState.getInstance();
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        AppBarLayoutWMS appBarWMS = findViewById(R.id.activity_main_appbar);
        appBarWMS.setupToolbar(drawerLayout, 2131623946, true);

        // здесь в том числе presenter.taskData и presenter.settings будут инициализированы
        Intent intent = getIntent();
        defaultTitle = intent.getStringExtra("default_title");
        op = intent.getStringExtra("op");
        opId = intent.getStringExtra("op_id");
        counterpartId = (intent.getStringExtra("counterpart_id") == null) ? "" : intent.getStringExtra("counterpart_id");
        // An absent DocNum extra gives 0, and absent OnlyAssigned or Paused extras give false.
        docNum = intent.getIntExtra("DocNum", 0);
        zoneBarcode = intent.getStringExtra("ZoneBarcode");
        onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
        paused = intent.getBooleanExtra("Paused", false);

        DocumentRequest2 request = new DocumentRequest2(docNum, zoneBarcode, op, opId, counterpartId, onlyAssigned, paused);

        ActivityBinding loader = presenter;
        AppState.getInstance();
        // The presenter's activity is cast back to this type so it can be handed to the server
        // call and to the container-purpose screen.
        OperationMovingWithoutScanActivity owner = (OperationMovingWithoutScanActivity) loader.activity;
        new ItemValueHolder();
        // A null response or a null value skips every assignment below, so taskData, currentLine
        // and settings are not set by this call.
        ItemValueHolder response = (ItemValueHolder) ApiClient.callServer("GetOperationsByZone", request, ItemValueHolder.class, true, owner);
        if (response != null && response.value != null) {
            TaskData2 taskData = response.value;
            loader.taskData = taskData;
            WareLine[] lines = taskData.OperationData;
            // With zero lines neither currentLine nor settings is assigned here.
            if (lines.length > 0) {
                WareLine firstLine = lines[0];
                loader.currentLine = firstLine;
                OperationSettings[] allSettings = taskData.Settings;
                // настройки строки выбираются по её settings_id
                if (allSettings != null && allSettings.length > 0) {
                    // Example: a first line with settings_id 2 takes Settings[2]; a null or empty
                    // Settings array gives a new default OperationSettings instead.
                    loader.settings = allSettings[firstLine.settings_id];
                } else {
                    loader.settings = new OperationSettings();
                }
            }

            if( ((OperationSettings) loader.settings) != null &&
                    ((OperationSettings) loader.settings).useAssignmentTareForTask &&
                    !android.support.v4.media.session.a_2.a(((TaskData2) loader.taskData).OperationData)
            ){
                // The screen is started with 1337, the same number onActivityResult compares the
                // result code against; changeExecutorEnabled is set here, and
                // showChangeExecutorDialog requires it.
                AppUtils.startContainerPurposeActivity(owner, ((TaskData2) loader.taskData).OperationData, 1337, ((OperationSettings) loader.settings).tareForTaskSimpleChoiceMode, "");
                loader.changeExecutorEnabled = Boolean.TRUE;
            }
        }
        // A zone with no operations leaves no line or settings to show, so the screen closes.
        if (presenter.settings == null) {
            finish();
            return;
        }

        // Теперь настраиваем RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from the presenter's operation list; onActivityResult and
        // onQuantityConfirmed later swap in a fresh getOperations() list and call
        // notifyDataSetChanged.
        binding.recyclerView.setAdapter(
                new OperationListAdapter(
                        this,
                        (ArrayList<WareLine>) presenter.getOperations(),
                        this,
                        presenter
                )
        );

        // правый выезжающий навигейшн
        WareLine wareLine = (WareLine) presenter.currentLine;
        settings = (OperationSettings) presenter.settings;
        NavigationDrawerHelper helper = new NavigationDrawerHelper(this, drawerLayout, toolbar);

        // The primary action is built with the line that is current at this point.
        helper.setPrimaryAction(new DispatchTask(this, 6, wareLine));
        helper.setSecondaryAction(new ActionRunnable(this, 1));

        // кнопка отмены оперецаии
        helper.setCancelAction(new ActionRunnable(this, 2));
        helper.scheduleSecondTask();
        helper.setPendingFlag(appState.pendingFlag);
        helper.scheduleMultiTask();

        // multi task
        ActionRunnable multiTaskAction = new ActionRunnable(this, 3);
        // The multi-task entry is wired through fields rather than a setter: slot 8 becomes
        // visible with action 3, pendingAction is set to 8, and appState.pendingFlag is passed
        // again.
        helper.slot8Visible = true;
        helper.fourthAction = multiTaskAction;
        helper.pendingAction = 8;
        helper.setPendingFlag(appState.pendingFlag);

        helper.scheduleFirstTask();
        helper.setPendingFlag(appState.flagSecond);
        ActionRunnable firstTaskAction = new ActionRunnable(this, 4);
        helper.slot11Visible = true;
        helper.ninthAction = firstTaskAction;
        ActionRunnable dusTaskAction = new ActionRunnable(this, 5);
        helper.slot12Visible = true;
        helper.tenthAction = dusTaskAction;
        // pendingAction moves to 12 for the last slot, and the flag passed after it is
        // allowTaskPrinting from the operation settings.
        helper.pendingAction = 12;
        helper.setPendingFlag(settings.allowTaskPrinting);
        // The right drawer is built only after every slot and flag above is set; its four menu
        // items then follow the tare, balances, cancellation and change-executor settings.
        navbar = helper.configureNavigation();
        navbar.setTareVisible(settings.use_tare);
        navbar.setFindRestsVisible(settings.allow_viewing_balances);
        navbar.setFinishVisible(settings.allowJobCancellation);
        navbar.setChangeExecutorVisible(settings.change_executor);


        // A Handler made with no arguments is tied to the looper of the thread running onCreate,
        // the main thread; it goes to action 7, which the left drawer receives together with
        // settings.settingsWorks.
        Handler handler = new Handler();
        DispatchTask settingsTask = new DispatchTask(this, 7, handler);

        NavigationDrawerController pagerHelper = new NavigationDrawerController(this, drawerLayout, toolbar);
        pagerHelper.setPendingItems(settingsTask, settings.settingsWorks);
        pagerHelper.setMenuFlag(appState.menuFlag);
        pagerNavbar =pagerHelper.bindNavigationView();

        messageReceiver = new QtyLeftReceiver(0, this);
        // Registered until destroy, so the remaining quantity also arrives while the replacement
        // screen is on top.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("QTY_LEFT_MSG"));

        ListenerDispatcher listenerDispatcher = new ListenerDispatcher(6);
        // Results of activities started through this launcher go to an OperationPresenter that
        // holds a ListenerDispatcher.
        resultLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new OperationPresenter(5,listenerDispatcher)
            );

        // The title candidate is built from the current line's task_id and the task's
        // TaskDescription.
        String title = c.getStringAtOrFirst(((WareLine) presenter.currentLine).task_id, ((TaskData2) presenter.taskData).TaskDescription);

        // A null or empty computed title falls back to the default_title extra, and only a
        // non-empty one goes through c.formatPlaceholderTotals.
        if(title == null || title.isEmpty()){
            title = defaultTitle;
        }
        else{
            title = c.formatPlaceholderTotals(title, ((TaskData2) presenter.taskData).OperationData, 0, this);
        }

        // The empty check above runs on the untrimmed value, so a title of only spaces is not
        // replaced by the default but is trimmed to an empty title here.
        collapsingToolbar.setTitle(title.trim());

    }

    @Override
    public void onResume() {
        super.onResume();
        // pagerNavbar stays null when onCreate returned early for missing settings, so the menu
        // refresh is skipped then.
        if(pagerNavbar != null)
            pagerNavbar.refreshMenu();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver stops getting QTY_LEFT_MSG once
        // the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 1337, the number used when the container-purpose screen was
        // started, is handled; the print dialog at the end opens for it even when data is null.
        if(resultCode == 1337) {
            boolean sendCancel = false;
            if (data != null) {
                ArrayList<ContainerPurposeRepository$TableTareContainer> containers = new ArrayList<>(Arrays.asList((ContainerPurposeRepository$TableTareContainer[]) c.loadTypedValue(ContainerPurposeRepository$TableTareContainer[].class, data.getExtras().getString("OperData"))));
                // sendCancel is false when the extra is absent.
                sendCancel = data.getExtras().getBoolean("sendCancel");

                // выбранная тара переносится в строки с тем же guid тары
                for (ContainerPurposeRepository$TableTareContainer container : containers) {
                    for (WareLine line : ((TaskData2) presenter.taskData).OperationData) {
                        // Example: a container with guidTare G updates every line whose guid_Tare
                        // is G, setting container_Tare and recommended_pc to its containerTare and
                        // container_Tare_bc to its containerTarebc; lines with other guids are
                        // left as they were.
                        if (container.guidTare.equals(line.guid_Tare)) {
                            String containerTare = line.container_Tare = container.containerTare;
                            line.container_Tare_bc = container.containerTarebc;
                            line.recommended_pc = containerTare;
                        }
                    }
                }

                // The adapter gets a new list from the presenter so the changed tare is shown.
                OperationListAdapter adapter = (OperationListAdapter) binding.recyclerView.getAdapter();
                adapter.items = presenter.getOperations();
                adapter.notifyDataSetChanged();

                if (sendCancel) {
                    // finish() does not stop this method, so the print dialog below is still
                    // created and shown in that case.
                    finish();
                }
            }
           // The dialog gets all operation lines and the generateContainersByBaseUnit setting, and
           // its actions go to an OperationActionsHandler bound to this activity.
           OperationDialog.newInstance(((TaskData2) presenter.taskData).OperationData, true, settings.generateContainersByBaseUnit, new OperationActionsHandler(this)).show(getSupportFragmentManager(), "PrintTaskDialog");
        }

    }

    public static void showChangeExecutorDialog(OperationMovingWithoutScanActivity activity) {
        // The search dialog opens only when both change_executor and changeExecutorEnabled are
        // true; its choice goes to action 6, and it starts from the settings' default executor
        // resource.
        if(((OperationSettings) activity.presenter.settings).change_executor & (Boolean) activity.presenter.changeExecutorEnabled){
            SearchScreen.newInstance(new ActionRunnable(activity, 6), ((TaskData2) activity.presenter.taskData).OperationData, ((OperationSettings) activity.presenter.settings).change_executor_resource_default).show(activity.getSupportFragmentManager(), "ChangeExecutorDialog");
        }
    }

    @Override
    public void onQuantityConfirmed(double quantity, OperationSetting settings) {
        // The presenter applies the quantity first, so the list built afterwards already reflects
        // it; if that list is empty the screen finishes.
        presenter.applyQuantity(quantity);

        OperationListAdapter adapter = (OperationListAdapter) binding.recyclerView.getAdapter();
        adapter.items = presenter.getOperations();
        adapter.notifyDataSetChanged();

        if(presenter.getOperations().size() == 0){
            finish();
        }
    }
}
