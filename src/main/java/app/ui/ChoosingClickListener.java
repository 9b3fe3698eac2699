/*
 * Handles clicks on the operation-choosing screen, with the behaviour picked by the type code
 * given at construction. Code 0 reloads operation counts into the activity and then either lets
 * the user choose among several items or dispatches the only one. Code 1 opens the navigation
 * drawer, code 2 lists the document groups that pass a filter, and any other code refreshes the
 * data. All branches read and write public state of the shared activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.c;

import app.adapters.FilterPredicate;
import app.dialogs.ServerApi;

import com.norlanix.DocumentListFragment;
import com.norlanix.OperationInfo;
import com.norlanix.TaskData;
import com.norlanix.TaskResult2;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.List;
import androidx.core.view.GravityCompat;

public final class ChoosingClickListener implements View.OnClickListener {

    public final MainOperationChoosingActivity activity;
    public final int type;

    public ChoosingClickListener(MainOperationChoosingActivity activity, int id) {

        this.type = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        MainOperationChoosingActivity activity = this.activity;

        switch(type) {

            case 0 -> {

                TaskData taskData = ServerApi.getOperationsCountByZone(
                        activity.searchQuery, activity.filterSwitch.isChecked(), false, activity);
                activity.operations = taskData.getopList();
                activity.operationGroups = taskData.getdocList();

                // Several items open a picker whose choice goes to OperationSelectListener,
                // exactly one is dispatched at once, and with none the click only refreshes the
                // fetched lists.
                if(activity.items.size() > 1) {

                    SuspendedTaskDialog.newInstance(activity.items,
                            new OperationSelectListener(activity)).show(
                            activity.getSupportFragmentManager(), "suspendedTaskRes");
                    return;
                }

                if(activity.items.size() == 1) {

                    // The single entry is cast to TaskResult2, and its fields build an
                    // OperationInfo whose last argument is true. That OperationInfo is dispatched
                    // together with the entry's uidPortionTask.
                    activity.dispatchOperation(
                            new OperationInfo(
                                    ((TaskResult2)activity.items.get(0)).operation,
                                    ((TaskResult2)activity.items.get(0)).operation_name,
                                    ((TaskResult2)activity.items.get(0)).operation_id,
                                    ((TaskResult2)activity.items.get(0)).form_synetor,
                                    true
                            ),
                            ((TaskResult2)activity.items.get(0)).uidPortionTask);
                }
            }
            case 1 -> activity.drawerLayout.openDrawer(GravityCompat.START);

            case 2 -> {

                // No list is shown until an operation has been chosen.
                if(activity.currentOperation == null) {

                    return;
                }

                // FilterPredicate with code 2 and the activity decides which groups are kept.
                List<?> reps = Arrays.stream(activity.operationGroups).filter(
                    new FilterPredicate(
                            2, activity)::test).collect(Collectors.toList());

                DocumentListFragment listFragment = new DocumentListFragment();
                Bundle bundle;

                bundle = new Bundle();
                // The kept groups reach the fragment as one JSON string under the key docs.
                bundle.putString("docs", c.toJson(reps));
                listFragment.setArguments(bundle);

                listFragment.show(activity.getSupportFragmentManager(),
                        DocumentListFragment.class.getCanonicalName());
            }
            default -> {

                int mode = MainOperationChoosingActivity.mode;

                // Any code other than 0, 1 or 2 reloads the screen through refreshData.
                activity.refreshData();
            }
        }
    }
}
