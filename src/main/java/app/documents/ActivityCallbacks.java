/*
 * Routes dialog output back to a TasksListSynetorActivity: show2 passes the text and the activity
 * to showInfoDialog, and onResult decides whether the activity closes. The mode given to the
 * constructor picks the switch branch.
 */
package app.documents;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.norlanix.tasksListSynetor.TasksListSynetorActivity;

public final class ActivityCallbacks implements ResultCallback, MessageSink {
    @Override
    public final void show2(String content) {
        androidx.activity.result.c.showInfoDialog(content, this.activity);
    }

    @Override
    public final void onResult(ActionResult result) {
        Activity activity = this.activity;
        // Mode 0 and every other mode take the same path: the activity finishes only when the
        // result is not flagged, so a flagged result leaves the screen open.
        switch (mode) {

            default: {
                FragmentManager fragmentManager = TasksListSynetorActivity.fragmentManager;
                if (!result.isFlagged()) {
                    activity.finish();
                }
                return;
            }

            case 0: {
                FragmentManager fragmentManager = TasksListSynetorActivity.fragmentManager;
                if (!result.isFlagged()) {
                    activity.finish();
                }
                return;
            }
        }
    }


    public ActivityCallbacks(TasksListSynetorActivity tasksListSynetorActivity, int id) {
        this.mode  = id;
        this.activity = tasksListSynetorActivity;
    }

    public final int mode;
    public final TasksListSynetorActivity activity;

}
