/*
 * The switch in run casts target and argument to whatever types the chosen kind expects, so
 * passing a pair that doesn't match the kind fails with a ClassCastException inside run. Several
 * kinds hand work across threads: kind 0 calls the server and posts kind 1 to the Handler it was
 * given, kind 3 runs kind 4 inline and then posts a SwitchRunnable, and kinds 5 and 7 post
 * follow-up runnables to their Handler. Kinds 11 and 13 both run a Runnable and then call
 * TransactionExecutor.scheduleNext, but they take those two objects from opposite slots. Any kind
 * outside 0 to 13 takes the default branch, which schedules a delayed ContextRunnable on the main
 * looper.
 */
package app.tasks;

import app.wms.view.WmsController;

import app.priroto.WorkDistributor;

import app.dialogs.ServerApi;

import app.relocation.OperationRelocationState;

import app.gs1.ActionResult;

import app.picker.FormPresenter;

import app.navigation.AppUtils;

import app.ui.ChoosingRunnable;

import app.movement.task.ActionRunnable;

import app.tasks2.ViewBinder;

import dispatch.SwitchRunnable;

import androidx.room.TransactionExecutor;
import executors.ContextRunnable;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.os.HandlerCompat;

import info.DisplayInfo;

import screen.ScreenModel;
import screen.ScreenState;

import app.util.StringUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.norlanix.ApiClient;
import com.norlanix.ArrayResponse;
import com.norlanix.BooleanResult2;
import com.norlanix.ContainerMoveRequest;
import com.norlanix.MainActivityCallback;
import com.norlanix.OperationCallbacks;
import com.norlanix.OperationData2;
import com.norlanix.OperationSettings;
import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;
import com.norlanix.R;
import com.norlanix.RouteSheetInfo;
import com.norlanix.TaskData;
import com.norlanix.WareLine;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;
import com.norlanix.operation_unloading.OperationUnloadingActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on the given target with the given argument.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the switch branch in run and therefore how target and argument are interpreted.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // These locals are shared by the branches: workTypes is filled only by kind 4,
        // aliasFallback only by kind 12, and docNumber is the empty substitute kind 12 uses for a
        // null alias.
        ArrayList workTypes = null;
        String aliasFallback = null;
        String docNumber = "";
        Object argument = this.argument;
        Object target = this.target;
        switch(this.kind) {
            // Runs on the worker thread started by MoveContainerState.refresh; argument is the
            // Handler created there, and the result goes back to it as kind 1.
            case 0: {
                MoveContainerState state = (MoveContainerState) target;
                // In non-scan mode every loaded operation is flagged for moving before the request
                // is built; in scan mode the flags are left as they already are.
                if (!state.synetorScan) {
                    for (Iterator iterator = state.operations.iterator(); iterator.hasNext(); ) {
                        OperationData2 item = (OperationData2) iterator.next();
                        item.move = true;
                    }
                }

                List<OperationData2> items = state.operations;
                String loadingZone = state.location;
                OperationSettings firstSettings = state.settings;
                ContainerMoveRequest request = new ContainerMoveRequest(items, loadingZone, firstSettings, state.selectedItems);
                OperationContainerMovingSynetorActivity activity = state.activity;
                ActionResult response = ApiClient.callServerResult("MoveByTaskContainerList", request, BooleanResult2.class, activity);
                ActionResult result;
                // A server message takes precedence, then a non-null boolean value; anything else
                // becomes the incorrect-response error text naming the call and the expected
                // result type.
                if (response.message.isPresent()) {
                    result = ActionResult.ofMessage(response.getMessage());
                } else if (response.value.isPresent() && ((BooleanResult2) response.getValue()).value != null) {
                    result = ActionResult.ofValue(((BooleanResult2) response.getValue()).value);
                } else {
                    result = ActionResult.ofMessage(activity.getString(R.string.errorMessageIncorrectServerResponse, "MoveByTask", BooleanResult2.class.getSimpleName()));
                }
                // Posting kind 1 moves the UI updates and the reload onto the Handler's thread.
                final DispatchTask next = new DispatchTask(state, 1, result);
                ((Handler) argument).post(next);
                break;
            }
            // Runs on the Handler's thread after kind 0 and consumes its ActionResult.
            case 1: {
                MoveContainerState state = (MoveContainerState) target;
                OperationContainerMovingSynetorActivity act = state.activity;
                ActionResult result = (ActionResult) argument;
                if (result.message.isPresent()) {
                    String message = result.getMessage();
                    androidx.activity.result.c.showInfoDialog(message, act);
                }

                // Location and route sheet are cleared before the reload so the next query starts
                // without them.
                state.location = "";
                state.routeSheet = "";
                state.loadContainers();
                // loadContainers replaces operations; if the reload failed or returned no rows,
                // the list is empty here and the screen is closed instead of refreshed.
                if (state.operations.size() == 0) {
                    act.setBusy(false);
                    act.finish();
                } else {
                    act.setBusy(false);
                    act.updateLayoutState(false);
                }
                break;
            }
            case 2:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                break;
            // Target is a WorkDistributor whose activity field is passed to kind 4, and argument
            // is the Handler that later receives the SwitchRunnable.
            case 3: {
                WorkDistributor distributor = (WorkDistributor) target;
                // The resources and work types are loaded here, on the worker thread (case 4).
                new DispatchTask(distributor.activity, 4, distributor).run();
                // This post happens only after kind 4 has returned, so the posted runnable sees
                // whatever lists kind 4 stored.
                final SwitchRunnable runnable = new SwitchRunnable(3, distributor);
                ((Handler) argument).post(runnable);
                break;
            }
            case 4: {
                PriroToActivity activity = (PriroToActivity) target;
                // Work types are stored only when the response exists and reports an empty error
                // string; otherwise workTypes stays null.
                ArrayList users = ServerApi.getUserList(activity);
                ArrayResponse response = (ArrayResponse) androidx.activity.result.c.fetchOrShowError("GetWorkTypes", "", ArrayResponse.class, true, activity);
                if (response != null && response.getError().isEmpty()) {
                    List<Object> types = Arrays.asList((Object[]) response.value);
                    workTypes = new ArrayList<>(types);
                }

                WorkDistributor distributor = (WorkDistributor) argument;
                // Each list is taken only when it loaded, so a failed request keeps the one held.
                if (users != null) {
                    distributor.workItems = users;
                }
                if (workTypes != null) {
                    distributor.operations = workTypes;
                }
                break;
            }
            // Argument is the Handler that receives the outcome: ChoosingRunnable kind 1 when no
            // data came back, kind 2 after the lists are stored.
            case 5: {
                MainOperationChoosingActivity activity = (MainOperationChoosingActivity) target;
                boolean filterChecked = activity.filterSwitch.isChecked();
                TaskData data = ServerApi.getOperationsCountByZone(activity.searchQuery, filterChecked, false, activity);
                Handler handler = (Handler) argument;
                if (data == null) {
                    handler.post(new ChoosingRunnable(activity, 1));
                } else {
                    activity.operations = data.getopList();
                    activity.operationGroups = data.getdocList();
                    // A single blocked portable-container move with no search is opened right away
                    if (activity.appSettings.autoOpenMovingContainer && activity.operations.length == 1 && data.isBlockedByResource && Objects.equals(activity.operations[0].operation, "ПеремещениеПереносногоКонтейнера") && activity.searchQuery.isEmpty() && Objects.equals(activity.operations[0].line_count, "1")) {
                        activity.currentOperation = activity.operations[0];
                        activity.submitDocument();
                    }

                    // currentOperation is set only for the duration of submitDocument and is
                    // cleared before the UI is notified, in both paths.
                    activity.currentOperation = null;
                    handler.post(new ChoosingRunnable(activity, 2));
                }
                break;
            }
            // Argument is a WareLine; its operation is passed to resetBlockedTasks before the
            // activity closes.
            case 6: {
                OperationMovingWithoutScanActivity activity = (OperationMovingWithoutScanActivity) target;
                WareLine line = (WareLine) argument;
                AppUtils.resetBlockedTasks(activity, line.operation);
                activity.finish();
                break;
            }
            // Target is only used to build the ActionRunnable; the action itself runs later on the
            // Handler's thread.
            case 7: {
                OperationMovingWithoutScanActivity activity = (OperationMovingWithoutScanActivity) target;
                final ActionRunnable action = new ActionRunnable(activity, 0);
                ((Handler) argument).post(action);
                break;
            }
            case 8:
                ((OperationRelocationState) target).showToast((String) argument);
                break;
            // The target's holder is cast to OperationUnloadingActivity, and its input field is
            // emptied before the route sheet error is shown.
            case 9: {
                OperationUnloadingActivity activity = (OperationUnloadingActivity) ((WmsController) target).holder;
                ((TextInputEditTextWMS) activity.binding.inputField).setText("");
                RouteSheetInfo routeSheetInfo = (RouteSheetInfo) argument;
                String message = "ERROR: corrupted data. Cannot find operation data by route sheet UID " + routeSheetInfo.routeSheetUid();
                androidx.activity.result.c.showInfoDialog(message, activity);
                break;
            }
            case 10: {
                FormPresenter presenter = (FormPresenter) target;
                OperationCallbacks callbacks = (OperationCallbacks) argument;
                presenter.saveToServer(callbacks);
                break;
            }
            // Here target is the command and argument is the TransactionExecutor; kind 13 takes
            // them the other way round.
            case 11: {
                Runnable command = (Runnable) target;
                androidx.room.TransactionExecutor wrapper = (androidx.room.TransactionExecutor) argument;
                // The finally block calls wrapper.scheduleNext() even when the command throws.
                try {
                    command.run();
                } finally {
                    wrapper.scheduleNext();
                }
                break;
            }
            // Builds a DisplayInfo from the ScreenModel held in binder.third, stores it in
            // binder.first, and hands the same object to the callback.
            case 12: {
                ViewBinder binder = (ViewBinder) target;
                MainActivityCallback callback = (MainActivityCallback) argument;
                ScreenModel model = (ScreenModel) binder.third;
                StringUtils.record("stabilityLevel", 2);
                ScreenState state = model.state;
                String resolvedName;
                // An empty input yields null here, so the fallback chain below takes over;
                // non-empty input is used as is.
                if (((CharSequence) state.currentInput().text).length() == 0) {
                    resolvedName = null;
                } else {
                    resolvedName = (String) state.currentInput().text;
                }
                String alias = state.alias;
                CharSequence aliasText = alias == null ? "" : alias;
                StringUtils.record("stabilityLevel", 1);
                // aliasFallback is set only for a non-empty alias, so an empty alias falls through
                // to defaultLabel just as a null one does.
                if (aliasText.length() != 0) {
                    if (alias == null) {
                        aliasFallback = "";
                    } else {
                        aliasFallback = alias;
                    }
                    StringUtils.record("stabilityLevel", 1);
                }

                // Prefer the typed input, then the alias, then the default label
                if (resolvedName == null) {
                    if (aliasFallback == null) {
                        StringUtils.record("stabilityLevel", 1);
                        resolvedName = state.defaultLabel;
                    } else {
                        resolvedName = aliasFallback;
                    }
                }

                // The remaining DisplayInfo fields are read from model.state again: the raw input
                // text, even when empty, and the alias with null replaced by an empty string.
                ScreenState current = model.state;
                String inputText = (String) current.currentInput().text;
                StringUtils.record("stabilityLevel", 1);
                String currentAlias = current.alias;
                String aliasOrEmpty = currentAlias != null ? currentAlias : docNumber;
                StringUtils.record("stabilityLevel", 1);
                String defaultLabel = current.defaultLabel;
                binder.first = new DisplayInfo(resolvedName, inputText, defaultLabel, aliasOrEmpty);
                callback.handle(binder.first);
                break;
            }
            // Same run-then-scheduleNext pattern as kind 11, with the TransactionExecutor in
            // target and the Runnable in argument.
            case 13: {
                Runnable task = (Runnable) argument;
                TransactionExecutor adapter = (TransactionExecutor) target;
                try {
                    task.run();
                } finally {
                    adapter.scheduleNext();
                }
                break;
            }
            // Argument must be a Context; it is captured by a ContextRunnable of kind 1 that runs
            // on the main looper.
            default: {
                Handler handler;
                // On API 28 and later the handler comes from HandlerCompat.createAsync. Older
                // levels use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(Looper.getMainLooper());
                } else {
                    Looper looper = Looper.getMainLooper();
                    handler = new Handler(looper);
                }
                // max is always 1000, so nextInt returns 0 to 999 and the delay is 5000 to 5999
                // ms, for example 5000 + 420 = 5420 ms.
                int max = Math.max(1000, 1);
                int delay = 5000 + (new Random()).nextInt(max);

                Context context = (Context) argument;
                handler.postDelayed(new ContextRunnable(context, 1), delay);
                break;
            }
        }
    }
}
