/*
 * Loads the portion tasks of the operation named by the intent extras into the WmsController,
 * shows them, and then decides where the user goes next. If findEmptyPortion yields a portion with
 * a uid, the moving fragment opens. If all portions are checked, the packaging screen starts when
 * any portion still needs packaging, and portable-container moving starts otherwise. The
 * controller's model, a TaskData2, is the state every method reads and rewrites, and
 * onActivityResult refreshes it after a child screen returns. The static fragmentManager must be
 * assigned in onCreate before any show method runs.
 */
package com.norlanix.tasksListSynetor;

import app.documents.KeyListener2;
import binding.ResultCallback;

import app.wms.view.WmsController;

import app.dialogs.ServerApi;

import documents.ErrorHandler;
import app.documents.ReloadFragment;
import documents.ResultHandler;

import app.synetor.OperationMovingSynetorFragment;

import app.ui2.BaseActivity;

import app.navigation.AppUtils;

import app.gs1.DateUtils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.c;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.norlanix.ApiClient;
import com.norlanix.App;
import com.norlanix.DocumentRequest2;
import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;
import com.norlanix.OperationInfo;
import com.norlanix.OperationSettings;
import com.norlanix.PortionTask2;
import com.norlanix.PortionTaskGroups;
import com.norlanix.PortionTaskUid;
import com.norlanix.ResultHolder;
import com.norlanix.TaskData2;
import com.norlanix.packagingSynetor.PackagingSynetorActivity;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

/**
 * Hosts the portion tasks of one synetor operation. It swaps a list fragment and a moving
 * fragment in one container, and starts the packaging, container-moving and change screens under
 * request codes that onActivityResult matches.
 */
public class TasksListSynetorActivity extends BaseActivity implements ErrorHandler, KeyListener2, ResultHandler, app.synetor.KeyListener2, app.documents.OrderCallbacks {

    public ResultCallback binding;
    public WmsController presenter;
    /**
     * Static, so every instance shares it and each onCreate assigns it anew; both show methods and
     * onBackPressed depend on it being set.
     */
    public static FragmentManager fragmentManager;
    /**
     * The last request built here is reused by every later reload in onActivityResult, including
     * the one onCreate may rebuild from operMovingAdditionally.
     */
    public DocumentRequest2 activityParams;
    public String operation;
    public String operationId;
    public String counterpartId = "";
    public Integer docNum;
    public String zoneBarcode = "";
    public Boolean onlyAssigned = false;
    public Boolean paused = false;
    public String portionTaskUid = "";

    /**
     * Puts the list fragment in the container with the current activityParams as its argument. The
     * fragment is pushed under the name viewPageAdapterFragment, which onBackPressed looks for.
     */
    public final void showViewPager() {
        DocumentRequest2 params = activityParams;
        var viewPagerFragment = new ReloadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("getOperationsByZonePar", c.toJson(params));
        viewPagerFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(((FrameLayout) binding.container).getId(), viewPagerFragment, "viewPageAdapterFragment").addToBackStack("viewPageAdapterFragment").commit();
    }

    /**
     * The task and the two flags travel in the fragment arguments, and each call adds a back-stack
     * entry that onBackPressed pops back down to the list.
     */
    public final void showOperationMoving(PortionTask2 task, boolean selectionByDoc, boolean selectedFromList) {
        TaskData2 tds = (TaskData2) presenter.model;
        var movingFragment = new OperationMovingSynetorFragment();
        Bundle bundle = new Bundle();
        // the whole task data is handed over through the shared application state
        App.instance.taskDataJson = c.toJson(tds);
        bundle.putString("PortionTaskStr", c.toJson(task));
        bundle.putBoolean("selectionByDoc", selectionByDoc);
        bundle.putBoolean("selectedFromList", selectedFromList);
        movingFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(((FrameLayout) binding.container).getId(), movingFragment,
                "operationMovingSynetorFragment").addToBackStack("operationMovingSynetorFragment").commit();
    }

    public final void showOperations(TaskData2 r)
    {
        // Returning early means no fragment transaction or activity start is attempted on a
        // finishing or destroyed activity.
        if (isDestroyed() || isFinishing()) return;
        presenter.model = r;
        showViewPager();
        // One portion with packagingPassed false is enough to require packaging.
        boolean packagingRequired = false;
        for (var pt : ((TaskData2) presenter.model).portionTask) {
            if (!pt.packagingPassed) {
                packagingRequired = true;
                break;
            }
        }
        // When packaging is required but not all portions are checked, the same allPortionsChecked
        // call below also gates the container-moving lookup.
        if (packagingRequired) {
            if (presenter.allPortionsChecked()) {
                Intent intent = new Intent(this, PackagingSynetorActivity.class);
                // The packaging screen gets the task data through App.instance.taskDataJson, not the intent.
                App.instance.taskDataJson = c.toJson((TaskData2) presenter.model);
                startActivityForResult(intent, 17732);
                // Returning here keeps the container-moving branch from starting a second activity
                // on top of packaging.
                return;
            }
        }
        if (presenter.allPortionsChecked()) {
            var ops = ServerApi.getOperationsCountByZone(
                    zoneBarcode, onlyAssigned, false, this);
            // Only the first operation with that exact name and form_synetor set is started.
            // With no match the list simply stays.
            for (var operationInfo : ops.getopList()) {
                if (operationInfo.operation.equals("ПеремещениеПереносногоКонтейнера")
                        && operationInfo.form_synetor)
                {
                    Intent intent = new Intent(this, OperationContainerMovingSynetorActivity.class);
                    intent.putExtra("op", operationInfo.operation);
                    intent.putExtra("op_id", operationInfo.operation_id);
                    // Counterpart and document number go out empty, while zone barcode and
                    // onlyAssigned pass through from this screen.
                    intent.putExtra("counterpart_id", "");
                    intent.putExtra("header", operationInfo.operation_name);
                    intent.putExtra("DocNum", "");
                    intent.putExtra("ZoneBarcode", zoneBarcode);
                    intent.putExtra("OnlyAssigned", onlyAssigned);
                    intent.putExtra("default_title", operationInfo.operation_name);
                    startActivityForResult(intent, 17731);
                    break;
                }
            }

        }
    }

    /**
     * 1773 (change screen) and 17732 (packaging) share one path. 22631 reloads the task data as
     * onCreate loads it; any other code refetches the portion lists directly.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1773 || requestCode == 17732)
        {
            if (resultCode == 22631)
            {
                // showOperations is given whatever model loadOperations leaves in the presenter,
                // so it may route onward again, for example back to packaging.
                presenter.loadOperations(activityParams);
                showOperations((TaskData2) presenter.model);
            }
            else {
                // reload the portion task lists and refresh the current task data
                WmsController controller = presenter;
                // holder was set to this activity in onCreate, so the cast always holds here.
                TasksListSynetorActivity activity = (TasksListSynetorActivity) controller.holder;
                // The request carries only the uid of the controller's first portion.
                String uid = controller.getFirstPortionUid();
                PortionTaskUid request = new PortionTaskUid();
                request.uidPortionTask = uid;
                new ResultHolder();
                PortionTaskGroups value = ((ResultHolder) ApiClient.callServer("GetPortionTaskLists", request, ResultHolder.class, true, activity)).value;
                // An empty list leaves model and screen untouched; otherwise only the two portion
                // lists are replaced and the rest of the model, such as Settings and
                // OperationData, is kept.
                if (value.portionTask.size() > 0) {
                    TaskData2 model = (TaskData2) controller.model;
                    model.portionTask = value.portionTask;
                    model.portionTaskGroup = value.portionTaskGroup;
                    activity.showOperations(model);
                }
            }
        }
        // Container moving ending with anything other than 22631 closes this screen as well.
        if (requestCode == 17731)
        {
            if (resultCode == 22631)
            {
                presenter.loadOperations(activityParams);
                showOperations((TaskData2) presenter.model);
            }
            else {
                finish();
            }
        }
        // This check runs after the 1773 branch above, so a change screen returning 17733 first
        // refetches and shows the lists, which may start another screen, and then this activity
        // finishes.
        if (requestCode == 1773 &&
                resultCode == 17733)
            finish();
    }

    @Override
    public final void processError(String message) {
        c.showInfoDialog(message, this);
    }

    /**
     * With entries on the back stack, only the top entry's name decides. From the list, back
     * reopens an empty portion or closes the screen. From any other fragment, it pops down to the
     * list entry and keeps that entry, because flag 0 is not inclusive.
     */
    @Override
    public final void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0)
        {
            int bstEntryCnt = fragmentManager.getBackStackEntryCount();
            String currentFragmentName = fragmentManager.getBackStackEntryAt(bstEntryCnt - 1).getName();
            if (currentFragmentName.equals("viewPageAdapterFragment"))
            {
                PortionTask2 emptyPortionTask = presenter.findEmptyPortion();
                // A portion without a uid means none was found, the same test onCreate uses.
                if (emptyPortionTask.uidPortionTask != null) {
                    openPortionTask(emptyPortionTask, false);
                }
                else {
                    finish();
                }
            }
            else
                fragmentManager.popBackStack("viewPageAdapterFragment", 0);
        }
        else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResultCallback.inflate(getLayoutInflater());
        DrawerLayout mainView = (DrawerLayout) binding.root;
        setContentView(mainView);
        
        presenter = new WmsController();
        presenter.holder = this;

        var intent = getIntent();
        String title = intent.getStringExtra("default_title");
        operation = intent.getStringExtra("op");
        operationId = intent.getStringExtra("op_id");
        // A missing counterpart_id becomes an empty string, while the other string extras stay
        // null when absent.
        counterpartId = (intent.getStringExtra("counterpart_id") == null)?"":intent.getStringExtra("counterpart_id");
        docNum = intent.getIntExtra("DocNum", 0);
        zoneBarcode = intent.getStringExtra("ZoneBarcode");
        onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
        paused = intent.getBooleanExtra("Paused", false);
        portionTaskUid = intent.getStringExtra("uidPortionTask");
        OperationInfo oi = (OperationInfo) c.loadTypedValue(OperationInfo.class, intent.getStringExtra("operMovingAdditionally"));
        // Must be assigned before the first showViewPager call below.
        fragmentManager = getSupportFragmentManager();
        this.activityParams = new DocumentRequest2(docNum, zoneBarcode, operation, operationId, counterpartId, onlyAssigned, paused, portionTaskUid);
        presenter.loadOperations(activityParams);
        // The list is shown right after the first load and before anything is opened on top of it.
        showViewPager();
        // If an empty portion exists, the screen opens straight into the moving fragment with a
        // blank PortionTask2 and skips the packaging and container checks in showOperations.
        if (presenter.findEmptyPortion().uidPortionTask != null) {
            if (oi != null) {
                // The reload uses the operation from operMovingAdditionally with an empty
                // counterpart, keeping the zone, flags and portion uid.
                this.activityParams = new DocumentRequest2(docNum, zoneBarcode, oi.operation, oi.operation_id, "", onlyAssigned, paused, portionTaskUid);
                presenter.loadOperations(activityParams);
            }
            // Showing the list again makes its arguments carry the possibly rebuilt
            // activityParams.
            showViewPager();
            showOperationMoving(new PortionTask2(), false, false);
        } else
            showOperations((TaskData2) presenter.model);
        // If settings require tare assignment and any portion has tareAssigned false, the
        // container purpose screen starts for the first portion's uid under request code 1337.
        if (presenter.extra != null && ((OperationSettings) presenter.extra).useAssignmentTareForTask)
        {
            var notAssignedRequired = ((TaskData2) presenter.model).portionTask.stream().anyMatch(p -> !p.tareAssigned);
            if (notAssignedRequired)
                AppUtils.startContainerPurposeActivity(this, ((TaskData2) presenter.model).OperationData, 1337, ((OperationSettings) presenter.extra).tareForTaskSimpleChoiceMode, presenter.getFirstPortionUid());
        }
    }

    public final void openPortionTask(PortionTask2 portionTask, boolean selectionByDoc) {
        // Computed on the passed task before any substitute portion is looked up, so the branches
        // below test the original.
        boolean originalPackaging = portionTask.checkQty();
        // look for an unprocessed portion of the same task, good and document
        PortionTask2 existingPortion = new PortionTask2();
        for (PortionTask2 task : ((TaskData2) presenter.model).portionTask) {
            // A match has qtyFact 0, an empty processing date, the same portion task and good uid,
            // and uidDoc values accepted by c.anyTokenInList.
            if (task.qtyFact == 0 && DateUtils.isEmptyDate(task.dateProcessing) && portionTask.uidPortionTask.equals(task.uidPortionTask) && portionTask.goodUid.equals(task.goodUid) && c.anyTokenInList(portionTask.uidDoc, task.uidDoc))
            {
                existingPortion = task;
                break;
            }
        }
        // A found match is opened as selected from the list, whichever case would apply to the
        // passed task.
        if (existingPortion.uidPortionTask != null) {
            showOperationMoving(existingPortion, selectionByDoc, true);
        }
        else if (selectionByDoc && portionTask.completedReplacement && ((DateUtils.isEmptyDate(portionTask.dateProcessing) && !originalPackaging && portionTask.qtyFact == 0) || (!DateUtils.isEmptyDate(portionTask.dateProcessing) && originalPackaging))) {
            showOperationMoving(portionTask, selectionByDoc, true);
        } else if (!portionTask.completedReplacement && !DateUtils.isEmptyDate(portionTask.dateProcessing)) {
            Intent intent = new Intent(this, TasksListSynetorChangeActivity.class);
            intent.putExtra("uidDoc", portionTask.uidDoc);
            intent.putExtra("settings", c.toJson(((TaskData2) presenter.model).Settings[0]));
            startActivityForResult(intent, 1773);
        }
    }
}
