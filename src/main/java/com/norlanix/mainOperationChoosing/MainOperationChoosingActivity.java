/*
 * Shows a searchable, refreshable list of operations and sends the chosen one on to its own
 * screen. Swipe-to-refresh, the filter switch in the drawer, search submit, clearing or collapsing
 * the search, the back key and each resume in full mode all lead to startSync, which starts a
 * DispatchTask on a new thread. isLoading, changed only through setRefreshingState, stops a second
 * sync from starting while one runs, and isSubmitting does the same for submitDocument until
 * startSync clears it. In the simple mode read from AppState, the toolbar and list are hidden and
 * loadOperations asks ModuleLoader for data instead, with the answer going to
 * MainOperationCallback.
 */
package com.norlanix.mainOperationChoosing;

import app.net.ListenerDispatcher;

import app.tasks.DispatchTask;

import app.dynamite.ModuleLoader;

import app.ui.ChoosingClickListener;
import app.ui.ChoosingRunnable;
import app.ui.MainOperationCallback;
import app.ui.OperationKeyListener;

import app.ui2.BaseActivity;

import app.navigation.AppUtils;

import app.ui.listeners.KeyPressListener;

import app.gs1.ThrottledClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.NavigationLeftWMS;
import com.norlanix.OperationDocument;
import com.norlanix.OperationInfo;
import com.norlanix.DocumentRequest2;
import com.norlanix.NavigationDrawerController;
import com.norlanix.FragmentCallbacks;
import com.norlanix.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;


public class MainOperationChoosingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnQueryTextListener, CompoundButton.OnCheckedChangeListener, MenuItem.OnActionExpandListener, FragmentCallbacks {
    public static final int DEFAULT_MODE = 0;
    public static final int mode = DEFAULT_MODE;
    public OperationInfo currentOperation;
    /**
     * True from setRefreshingState(true) until setRefreshingState(false); while it is set,
     * startSync returns without starting another task.
     */
    public boolean isLoading;
    /**
     * Set by submitDocument so that repeated submits are ignored; startSync is the only place in
     * this class that clears it.
     */
    public boolean isSubmitting;
    public DrawerLayout drawerLayout;
    public RecyclerView recyclerView;
    public List items;
    public AppState appSettings;
    public SwipeRefreshLayout swipeRefresh;

    public OperationInfo[] operations;
    public OperationDocument[] operationGroups;
    public ExtendedFloatingActionButton addButton;

    /**
     * Last submitted search text, passed to loadOperations and to AppUtils; "" means no search.
     */
    public String searchQuery;
    public String filterCode;
    public String filterValue;
    public String extraValue;

    public boolean isSelectionMode;

    public int pageIndex;

    public MenuItem searchMenuItem;            // Пункт с поиском в меню
    public MenuItem filterMenuItem;
    public SwitchMaterial filterSwitch;
    public SearchView searchView;              // Текстовое поле поиска в меню
    public NavigationLeftWMS navigationHelper;

    public LinearLayout contentLayout;
    public LinearLayout footerLayout;

    public Button primaryButton;
    public Button secondaryButton;
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public TextView emptyText;
    public EditText searchEditText;

    /**
     * Any change of the drawer's filter switch starts a sync with the new state and closes both
     * drawers so the list is in view.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        startSync();
        drawerLayout.closeDrawers();
    }


    public final void submitDocument() {
        if (isSubmitting) {
            return;
        }
        // Set before the UI runnable and the AppUtils call, so a second tap while the operation is
        // opening stops at the check above.
        isSubmitting = true;

        runOnUiThread(new ChoosingRunnable(this, 6));


        // openOperation gets the current search, filter and page state, a ChoosingRunnable as a
        // further callback, the operations array and the fragment manager.
        AppUtils.openOperation(this, currentOperation, searchQuery, extraValue, filterSwitch.isChecked(), filterValue, pageIndex, filterCode,
                new ChoosingRunnable(this, 7), operations, getSupportFragmentManager());

        // Resetting only after the call means openOperation sees this submit's values, while the
        // next one starts from page 0 with empty filter code, filter value and extra value;
        // searchQuery and the switch are kept.
        pageIndex = 0;
        filterCode = "";
        filterValue = "";
        extraValue = "";

    }

    /**
     * Picks a screen by the exact operation name, and a name matching neither case does nothing.
     * Both branches pass the same search, filter and page state, but only the first also gets
     * filterCode and the operations array.
     */
    public final void dispatchOperation(OperationInfo item, String GUID) {
        String operation = item.operation;
        switch (operation) {
            case "ПеремещениеПереносногоКонтейнера":
                AppUtils.dispatchOperationScreen(item, this, searchQuery, filterSwitch.isChecked(), filterValue, pageIndex, filterCode, extraValue, GUID, operations);
                return;
            case "ОтгрузкаОтбор":
                AppUtils.startOperationMovingScreen(item, this, searchQuery, filterSwitch.isChecked(), filterValue, pageIndex, extraValue, GUID);
                return;
            default:
        }
    }


    @Override
    public final void onRefresh() {
        startSync();
    }

    public final void startSync() {
        // Returns at once while a sync runs, so refresh, switch or search events arriving close
        // together do not start a second task.
        if (isLoading) {
            return;
        }

        // Clearing isSubmitting here is what lets submitDocument run again once a new sync begins.
        isSubmitting = false;
        recyclerView.setEnabled(true);

        // isLoading is set before the thread starts, so an event arriving in the meantime already
        // stops at the guard.
        setRefreshingState(true);
        addButton.hide();
        // The no-argument Handler binds to the Looper of the calling thread, here the UI thread,
        // so the background task has a way to post back to it.
        new Thread(new DispatchTask(this, 5, new Handler())).start();
        navigationHelper.refreshMenu();
    }


    /**
     * The only code in this class that changes isLoading: true shows the spinner and locks
     * startSync, false hides the spinner and unlocks it.
     */
    public final void setRefreshingState(boolean refreshing) {
        if (refreshing) {
            swipeRefresh.setRefreshing(true);
            isLoading = true;
        } else {
            SwipeRefreshLayout swipeRefreshLayout = swipeRefresh;
            // Stop the indicator only while it is still shown
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
        }
    }

    public final void loadOperations() {
        // The answer goes to MainOperationCallback rather than to this class. Because this reads
        // filterSwitch, it can only run after onCreate has assigned the switch.
        ModuleLoader.submitRequest("", "", filterValue, pageIndex, searchQuery, filterSwitch.isChecked(), true,
                new MainOperationCallback(this, 1), new ListenerDispatcher(1));
    }

    public final void refreshData() {

        // setBusy receives the simple-mode flag itself, so it gets true only in simple mode; the
        // primary button is hidden before ChoosingRunnable with code 0 runs on its own thread.
        setBusy(AppState.getInstance().simpleMode);

        primaryButton.setVisibility(View.GONE);

        new Thread(new ChoosingRunnable(this, 0)).start();


    }


    @Override
    public final void onBackPressed() {
        // Back is handled in layers: an open drawer on either side closes first, then an expanded
        // search collapses, and only then does the default back run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)
                || drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawers();
        else if (searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
            // Collapsing fires onMenuItemActionCollapse, which already calls startSync; if that
            // sync is running, this call stops at the isLoading guard.
            startSync();
        } else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_acceptance);

        items = new ArrayList();
        appSettings = AppState.getInstance();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);

        // Инициализация панели с поиском
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new MainOperationCallback(this, 4));
        toolbar.setNavigationOnClickListener(new ChoosingClickListener(this, 1));

        searchMenuItem = toolbar.getMenu().findItem(R.id.search);
        searchMenuItem.setOnActionExpandListener(this);

        filterMenuItem = toolbar.getMenu().findItem(R.id.complex_menu_item);

        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);

        // Must be non-null before any text event arrives, because onQueryTextChange calls isEmpty
        // on it.
        searchQuery = "";

        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint(R.string.nav_investment_export);
        searchEditText.setTextColor(getResources().getColor(R.color.black));

        // Инициализация хелпера боковой навигации
        navigationHelper = new NavigationDrawerController(this, drawerLayout, toolbar).bindNavigationView();

        // Получение навигационного меню
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new MainOperationCallback(this, 5));
        // The filters drawer at the end (the toolbar's "Фильтры") takes its items as the main drawer does.
        ((NavigationView) findViewById(R.id.nav_filters)).setNavigationItemSelectedListener(new MainOperationCallback(this, 5));

        // Drawer entries follow AppState flags that are read only here, at creation; this class
        // does not re-read them on resume.
        navigationView.getMenu().findItem(R.id.nav_box_items).setVisible(AppState.getInstance().boxItemsEnabled);
        navigationView.getMenu().findItem(R.id.nav_replace_containers).setVisible(AppState.getInstance().settings.PermissionReplacementCell);
        navigationView.getMenu().findItem(R.id.nav_transportation_containers).setVisible(AppState.getInstance().transportationContainersEnabled);
        navigationView.getMenu().findItem(R.id.spot_control).setVisible(AppState.getInstance().settings.spotControlCargo);

        MenuItem nextOperation = navigationView.getMenu().findItem(R.id.nav_next_operation);

        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);
        primaryIcon = findViewById(R.id.primary_icon);
        secondaryIcon = findViewById(R.id.secondary_icon);
        contentLayout = findViewById(R.id.main_content);
        footerLayout = findViewById(R.id.footer);

        swipeRefresh.setOnKeyListener(new KeyPressListener(1, this));

        nextOperation.setVisible(appSettings.flagSecond);

        // The switch is the action view of a drawer menu item. It is assigned before
        // loadOperations in the simple-mode branch below, which reads it.
        filterSwitch = (SwitchMaterial) navigationView.getMenu().findItem(R.id.nav_filter_on_reserve).getActionView();
        filterSwitch.setOnCheckedChangeListener(this);


        emptyText = findViewById(R.id.empty_view);

        addButton = findViewById(R.id.fabAdd);
        addButton.setOnClickListener(new ChoosingClickListener(this, 2));


        setLoadingView((ProgressBar) findViewById(R.id.progressBar));

        primaryButton.setOnKeyListener(new OperationKeyListener(1));
        primaryButton.setOnClickListener(new ThrottledClickListener(new ChoosingClickListener(this, 3)));

        // Устанавливаем слушатель нажатий
        secondaryButton.setOnKeyListener(new OperationKeyListener(0));
        secondaryButton.setOnClickListener(new ThrottledClickListener(new ChoosingClickListener(this, 0)));


        boolean wmMode = AppState.getInstance().simpleMode;

        // Simple mode hides the toolbar, list and footer, shows the large buttons and loads data
        // through loadOperations instead of startSync.
        if (wmMode) {

            toolbar.setVisibility(View.GONE);
            loadOperations();

            contentLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);

            primaryButton.setVisibility(View.VISIBLE);

            if (items.size() > 0) {
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryIcon.setVisibility(View.VISIBLE);
            } else {
                secondaryButton.setVisibility(View.GONE);
                secondaryIcon.setVisibility(View.GONE);
            }

            primaryIcon.setVisibility(View.VISIBLE);
            secondaryIcon.setVisibility(secondaryButton.getVisibility());

        } else {
            toolbar.setVisibility(View.VISIBLE);

            contentLayout.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);

            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            primaryIcon.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the notification alarm that onResume schedules in full mode.
        App.instance.cancelNotificationAlarm();
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // Shows the filter item again, undoing what onMenuItemActionExpand hid.
        filterMenuItem.setVisible(true);
        // Passing false clears the field without submitting it, so onQueryTextSubmit does not run.
        searchView.setQuery("", false);
        startSync();
        return true;
    }

    /**
     * A submitted query becomes the search text of the next sync.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        searchQuery = query;
        // A submitted text may be a scanned location: after the sync it is looked up as one.
        isSelectionMode = true;
        startSync();
        // true tells SearchView that this listener has handled the submit.
        return true;
    }

    /**
     * Clearing the field drops the query and resyncs; other edits wait for a submit.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        // Only a change to an empty field after a search counts. With searchQuery "A12" and
        // newText "", the query is dropped and a sync starts; with "A1", nothing happens until the
        // text is submitted.
        if (!searchQuery.isEmpty() && newText.isEmpty()) {
            searchQuery = newText;
            startSync();
        }
        // false leaves SearchView to carry out its default handling of the change.
        return false;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        filterMenuItem.setVisible(false);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Simple mode only reloads through loadOperations; full mode resyncs and cancels the
        // notification alarm before scheduling it again.
        if (AppState.getInstance().simpleMode) {
            loadOperations();
        } else {
            startSync();
            App.instance.cancelNotificationAlarm();
            App.instance.scheduleNotificationAlarm();
        }
    }
}
