/*
 * Shows the change tasks of one document. onCreate builds a TaskChangeController, fetches the
 * changes from the server by the uidDoc and taskUid extras, and inflates the layout and opens the
 * change list only when at least one document description comes back. The scan fragment and the
 * list fragment replace each other in one container. closeOrReturn finishes the screen once every
 * change is processed, and otherwise resets the back stack to a fresh list. Results for request
 * code 101 go to the controller's serial-number handling.
 */
package com.norlanix.tasksListSynetorChange;

import binding.ResultCallback;

import app.synetor.change.SynetorChangeFragment;
import app.synetor.change.SynetorScanFragment;
import change.ErrorListener;
import change.OnChangeBarcodePressed;
import change.OnChangeQuantityPressed;
import change.OnClosePressed;
import change.OnProductFound;

import app.databinding.TaskChangeController;

import app.gs1.DateUtils;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.c;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.norlanix.ApiClient;
import com.norlanix.AppState;
import com.norlanix.ChangeBundle;
import com.norlanix.TaskDocument;
import com.norlanix.OperationSettings;
import com.norlanix.PortionTaskChange;
import com.norlanix.WmsDatabaseHelper;
import com.norlanix.ValueResponse;

import java.util.ArrayList;
import java.util.Objects;

import app.compat.ActivityHost;

public class TasksListSynetorChangeActivity extends BaseActivity implements
        OnClosePressed, OnProductFound, ErrorListener, OnChangeQuantityPressed, OnChangeBarcodePressed,
        app.synetor.change.ChangeListListener, app.synetor.change.ChangeListener, app.synetor.change.SynetorChangeListener,
        app.synetor.change.ControllerOwner, app.synetor.change.WareChangeListener {

    /**
     * Set only in onCreate once documents are received, and both show methods dereference it.
     */
    public ResultCallback binding;
    public TaskChangeController controller;
    public String docUid = "";
    public String taskUid = "";
    /**
     * Static and shared by every instance, and assigned first thing in onCreate.
     */
    public static FragmentManager fragmentManager;

    /**
     * Pushes the scan fragment, with empty arguments, under the name addChangeFragment.
     */
    public final void showAddChange() {

        var scanFragment = new SynetorScanFragment();
        Bundle bundle = new Bundle();
        scanFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(((FrameLayout) binding.container).getId(), scanFragment, "addChangeFragment")
                .addToBackStack("addChangeFragment")
                .commit();
    }

    /**
     * Pushes a fresh change list each time, so repeated calls stack entries with the same name.
     */
    public final void showChangesPage() {
        var changesFragment = new SynetorChangeFragment();
        Bundle bundle = new Bundle();
        changesFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(((FrameLayout) binding.container).getId(), changesFragment, "viewPageAdapterChangeFragment")
                .addToBackStack("viewPageAdapterChangeFragment")
                .commit();
    }

    /**
     * The flag becomes true only when every change has a processing date. With no changes it
     * stays false and the list is shown again.
     */
    public final void closeOrReturn()
    {
        var bundle = (ChangeBundle) controller.taskResponse;
        boolean allProcessed  = false;
        for (PortionTaskChange pt : bundle.portionTaskChange) {
            allProcessed  = !DateUtils.isEmptyDate(pt.dateProcessing);
            if (!allProcessed)
                break;
        }
        if (allProcessed)
            finish();
        else {
            // popBackStack only queues a pop, so the count stays fixed during the loop and one pop
            // is queued per entry. For example, two entries queue two pops before the new list is
            // pushed.
            for (int k = 0; k < fragmentManager.getBackStackEntryCount(); k++)
                fragmentManager.popBackStack();
            showChangesPage();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101)
            controller.onSerialNumbersResult(resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();

        ActivityHost activityHost = new ActivityHost(16);
        TaskChangeController taskController = new TaskChangeController();
        // The serial-number lists and barcode start empty rather than null.
        taskController.serialNumbers = new ArrayList<>();
        taskController.scannedSerialNumbers = new ArrayList<>();
        taskController.barCodeSerialNumbers = new ArrayList<>();
        taskController.barCodeSerialNumber = "";
        taskController.activity = this;
        taskController.presenter = activityHost;
        controller = taskController;
        Intent intent = getIntent();
        docUid = intent.getStringExtra("uidDoc");
        // taskUid stays empty unless passed, and TasksListSynetorActivity sends only uidDoc and
        // settings.
        if (intent.hasExtra("taskUid"))
            taskUid = intent.getStringExtra("taskUid");
        if (intent.hasExtra("settings"))
            controller.settingsArray = new OperationSettings[] {(OperationSettings) c.loadTypedValue(OperationSettings.class, intent.getStringExtra("settings"))};
        // load the change tasks of the document
        controller.docUid = taskUid;
        AppState.getInstance();
        TaskDocument request = new TaskDocument(docUid, taskUid);
        TasksListSynetorChangeActivity activity = (TasksListSynetorChangeActivity) controller.activity;
        new ValueResponse();
        ValueResponse response = (ValueResponse) ApiClient.callServer("GetOperationsSynetorChange", request, ValueResponse.class, true, activity);
        // The value is used if present or if the response carries a non-empty error; with a null
        // value, taskResponse becomes null and no layout is inflated.
        if (response != null && (response.value != null || !response.error.isEmpty())) {
            ChangeBundle value = response.value;
            controller.taskResponse = value;
            // Only the first document description is kept as docData.
            if (value != null && value.documentsDescription.length > 0) {
                controller.docData = value.documentsDescription[0];
                binding = ResultCallback.inflate(getLayoutInflater());
                DrawerLayout mainView = (DrawerLayout) binding.root;
                setContentView(mainView);
                showChangesPage();
            }
        }
        TasksListSynetorChangeActivity requestActivity = (TasksListSynetorChangeActivity) controller.activity;
        // The database helper is created whether or not the request succeeded, and createTables
        // runs on it before the controller uses requestData.
        WmsDatabaseHelper requestHelper = new WmsDatabaseHelper(Objects.requireNonNull(requestActivity));
        controller.requestData = requestHelper;
        WmsDatabaseHelper.createTables(requestHelper);
    }

    
}
