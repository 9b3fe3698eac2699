package app.ui;

import com.norlanix.CardBinding;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.c;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ServerApi;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import app.gs1.ActionResult;
import app.navigation.AppUtils;
import app.net.ListenerDispatcher;
import app.wms.view.WmsController;

import com.norlanix.ApiClient;
import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.ItemValueHolder;
import com.norlanix.LocationCellRequest;
import com.norlanix.OperationDocument;
import com.norlanix.OperationInfo;
import com.norlanix.R;
import com.norlanix.TaskData;
import com.norlanix.TaskData2;
import com.norlanix.ZoneFilter;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

/**
 * type selects the job. Case 0 hands view work to cases 3 and 5 through runOnUiThread. The other
 * cases touch views directly and must run on the UI thread.
 */
public final class ChoosingRunnable implements Runnable {

    public final MainOperationChoosingActivity activity;

    public final int type;

    public ChoosingRunnable(MainOperationChoosingActivity activity, int id) {

        this.type = id;
        this.activity = activity;
    }

    @Override
    public void run() {

        MainOperationChoosingActivity activity = this.activity;
        RecyclerView rv;
        ListenerDispatcher listener;
        ActionResult result;
        AdapterListUpdateCallback callback;
        OperationSelectListener selectListener;
        OperationAdapter adapter;

        switch(type) {

            case 0 -> {

                TaskData taskData = ServerApi.getOperationsCountByZone(
                        activity.searchQuery, activity.filterSwitch.isChecked(), false, activity);
                activity.operations = taskData.getopList();
                activity.operationGroups = taskData.getdocList();

                result = ApiClient.callServerResult(
                        "getTask", new ZoneFilter("", false, false), ItemValueHolder.class, activity);

                // This folds the reply into one ActionResult. A server message is kept, and a
                // missing value or null inner value becomes an api_service_error message.
                // Otherwise the inner value is unwrapped.
                if(result.message.isPresent()) {

                    result = ActionResult.ofMessage(result.getMessage());

                } else if(!result.value.isPresent() || ((ItemValueHolder)result.getValue()).value == null) {

                    result = ActionResult.ofMessage(activity.getString(R.string.api_service_error,
                            "GetOperationsByZone", ItemValueHolder.class.getSimpleName()));
                } else {

                    result = ActionResult.ofValue(((ItemValueHolder)result.getValue()).value);
                }

                // Only the first operation is opened, and only if there is one. Settings must then
                // hold at least one entry too.
                if(!result.message.isPresent()
                        && ((TaskData2)result.getValue()).OperationData.length > 0) {

                    activity.currentOperation = new OperationInfo();
                    activity.currentOperation.operation = ((TaskData2)result.getValue()).OperationData[0].operation;
                    activity.currentOperation.operation_id = ((TaskData2)result.getValue()).OperationData[0].operation_id;
                    activity.currentOperation.form_synetor = ((TaskData2)result.getValue()).Settings[0].formSynetor;
                    // Case 3 clears the busy state on the UI thread. Case 4, passed to
                    // openOperation, resets isSubmitting.
                    activity.runOnUiThread(new ChoosingRunnable(
                            activity, 3));

                    AppUtils.openOperation(activity,
                            activity.currentOperation,
                            activity.searchQuery,
                            activity.extraQuery,
                            activity.filterSwitch.isChecked(), activity.filterValue, activity.pageIndex, activity.filterCode,
                            new ChoosingRunnable(
                                    activity, 4),
                            activity.operations,
                            activity.getSupportFragmentManager());

                } else {

                    // Case 5 clears the busy state and reports no_operations_available.
                    activity.runOnUiThread(new ChoosingRunnable(
                            activity, 5));
                }
            }
            case 1 -> {

                int mode = MainOperationChoosingActivity.mode;

                activity.setRefreshingState(false);
            }
            case 2 -> {

                if(activity.operations.length == 0) {

                    rv = activity.recyclerView;
                    rv.setVisibility(View.GONE);

                    activity.emptyText.setVisibility(View.VISIBLE);
                } else {

                    activity.emptyText.setVisibility(View.GONE);

                    rv = activity.recyclerView;
                    rv.setVisibility(View.VISIBLE);

                }

                adapter = (OperationAdapter) activity.recyclerView.getAdapter();

                // On the first load a new adapter is set. Later loads diff the shown arrays
                // against the new ones, so only changed rows are notified.
                if(adapter == null) {

                    selectListener = new OperationSelectListener(activity);

                    activity.recyclerView.setAdapter(new OperationAdapter(
                            activity.operations, activity.operationGroups, selectListener));
                }
                else {

                    activity.recyclerView.clearFocus();

                    OperationInfo[] newOperations = activity.operations;
                    OperationDocument[] newDocuments = activity.operationGroups;
                    OperationInfo[] oldOperations;
                    WmsController diffCallback = new WmsController(
                            oldOperations = adapter.operations, adapter.tasks, newOperations, newDocuments);

                    // Compute the difference between the shown and the new operations
                    int oldSize = oldOperations.length;
                    int newSize = newOperations.length;
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldSize;
                        }

                        @Override
                        public int getNewListSize() {
                            return newSize;
                        }

                        @Override
                        public boolean areItemsTheSame(int oldPosition, int newPosition) {
                            return diffCallback.areItemsTheSame(oldPosition, newPosition);
                        }

                        @Override
                        public boolean areContentsTheSame(int oldPosition, int newPosition) {
                            return diffCallback.areContentsTheSame(oldPosition, newPosition);
                        }
                    });

                    a_setData: {
                        // The adapter must hold the new arrays before notifications go out,
                        // because RecyclerView rebinds from the adapter's current data.
                        adapter.setData(activity.operations, activity.operationGroups);
                    }

                    callback = new AdapterListUpdateCallback(adapter);
                    diffResult.dispatchUpdatesTo(callback);
                }

                activity.setRefreshingState(false);

                // Selection mode with a query is consumed once: it is switched off before the
                // location request is made.
                if(activity.isSelectionMode &&
                        !TextUtils.isEmpty(activity.searchQuery)) {

                    activity.isSelectionMode = false;
                    listener = new ListenerDispatcher(1);

                    App.getApiService().getLocationDataByBarcode(new LocationCellRequest(
                            activity.searchQuery, false))
                            .enqueue(new CardBinding(
                                    new MainOperationCallback(
                                            activity, 0), 9, listener));

                    return;
                }
            }
            case 3 -> {

                int mode = MainOperationChoosingActivity.mode;

                activity.setBusy(false);

                // The primary button is shown only when showContainer is set.
                activity.primaryButton.setVisibility(AppState.getInstance().showContainer ?
                        View.VISIBLE : View.GONE);
            }
            case 4 -> activity.isSubmitting = false;

            case 5 -> {

                int mode = MainOperationChoosingActivity.mode;

                activity.setBusy(false);

                activity.primaryButton.setVisibility(AppState.getInstance().showContainer ?
                        View.VISIBLE : View.GONE);

                c.showInfoDialog(activity.getString(R.string.no_operations_available, new Object[0]), activity);
            }
            case 6 -> activity.recyclerView.setEnabled(false);

            default -> activity.isSubmitting = false;
        }
    }
}
