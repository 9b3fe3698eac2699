/*
 * Button handler for SynetorChangeListFragment. The add branch swaps in AddSynetorGoodFragment on
 * the back stack. The two server branches build a DocumentRef from the controller's document uid,
 * call the server with the controller's activity and get the result back directly, then reload the
 * controller's operations and ask the host to close or return, whatever the server answered.
 */
package app.synetor.change;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.norlanix.ApiClient;
import com.norlanix.AppState;
import com.norlanix.BooleanResult2;
import com.norlanix.DocumentItem;
import com.norlanix.DocumentRef;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

import app.databinding.TaskChangeController;

/**
 * One listener serves the list-screen buttons. action 0 opens the add-good screen, 1 posts
 * SetOperationsSynetorChange, and any other value posts SetSynetorChangeApproveClient.
 */
public final class TaskActionClickListener implements View.OnClickListener {
    /**
     * Fixed per button in SynetorChangeListFragment.onCreateView.
     */
    public final int action;
    public final SynetorChangeListFragment fragment;

    public TaskActionClickListener(SynetorChangeListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                // The host comes from the fragment's listener; the add screen gets an empty Bundle
                // and goes on the back stack under newTaskFragment.
                TasksListSynetorChangeActivity parent = (TasksListSynetorChangeActivity)fragment.listener;
                Fragment newTaskFragment = new AddSynetorGoodFragment();
                newTaskFragment.setArguments(new Bundle());
                FragmentTransaction transaction = TasksListSynetorChangeActivity.fragmentManager.beginTransaction();
                transaction.replace(((FrameLayout) parent.binding.container).getId(), newTaskFragment, "newTaskFragment");
                transaction.addToBackStack("newTaskFragment");
                transaction.commit();
            }
            case 1 -> {
                TaskChangeController controller = fragment.state;
                // docData must be a DocumentItem; only its doc_uid is sent.
                DocumentRef docRef = new DocumentRef(((DocumentItem)controller.docData).doc_uid);
                TasksListSynetorChangeActivity activity = (TasksListSynetorChangeActivity)controller.activity;
                AppState.getInstance();
                new BooleanResult2();
                // A null result or null value is allowed, and the answer does not change what
                // follows.
                BooleanResult2 result = (BooleanResult2) ApiClient.callServer("SetOperationsSynetorChange", docRef, BooleanResult2.class, true, activity);
                if (result != null && result.value != null) {
                    result.getValue().booleanValue();
                }
                // Operations reload and the screen closes even when the call returned nothing.
                controller.loadOperations();

                TasksListSynetorChangeActivity parent = (TasksListSynetorChangeActivity)fragment.listener;
                parent.closeOrReturn();
            }
            // Any action other than 0 and 1 lands here. SynetorChangeListFragment passes 2 for
            // its client-approve button.
            default -> {
                TaskChangeController controller = fragment.state;
                DocumentRef docRef = new DocumentRef(((DocumentItem)controller.docData).doc_uid);
                TasksListSynetorChangeActivity activity = (TasksListSynetorChangeActivity)controller.activity;
                AppState.getInstance();
                new BooleanResult2();
                // Same steps as action 1, with the client-approve method name.
                BooleanResult2 result = (BooleanResult2) ApiClient.callServer("SetSynetorChangeApproveClient", docRef, BooleanResult2.class, true, activity);
                if (result != null && result.value != null) {
                    result.getValue().booleanValue();
                }
                controller.loadOperations();

                TasksListSynetorChangeActivity parent = (TasksListSynetorChangeActivity)fragment.listener;
                parent.closeOrReturn();
            }
        }
    }
}
