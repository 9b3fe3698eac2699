/*
 * Handles the two buttons of OrderDialogFragment, both working on the dialog's document and on the
 * TasksListSynetorActivity held by its presenter. Mode 0 swaps a DocumentItemsFragment into the
 * activity's container, and any other mode starts TasksListSynetorChangeActivity for the document.
 * Each path then dismisses the dialog, so the dialog and presenter fields must be set before a
 * click.
 */
package app.documents;

import app.wms.view.Builder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.norlanix.DocumentItem;
import com.norlanix.TaskData2;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

import java.util.Objects;

public final class OrderClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        switch (mode) {
            // Reached by the mode-1 button. The change screen receives the first Settings entry of
            // the task data as JSON and the document uid. Its result comes back to the host's
            // onActivityResult with request code 1773.
            default:
                OrderDialogFragment fragmentDialog = this.dialog;
                Builder builder = fragmentDialog.presenter;
                DocumentItem document = fragmentDialog.document;
                TasksListSynetorActivity hostActivity;
                // The presenter must hold a TasksListSynetorActivity; a null activity throws
                // here before anything starts.
                Intent intent = new Intent(Objects.requireNonNull(hostActivity = (TasksListSynetorActivity) builder.target),
                        TasksListSynetorChangeActivity.class);
                intent.putExtra("settings", androidx.activity.result.c.toJson(((TaskData2) hostActivity.presenter.model).Settings[0]));
                intent.putExtra("uidDoc", document.doc_uid);
                hostActivity.startActivityForResult(intent, 1773);
                fragmentDialog.dialog.dismiss();
                return;
            case 0:
                OrderDialogFragment fragmentDialog2 = this.dialog;
                Builder builder2 = fragmentDialog2.presenter;
                DocumentItem document2 = fragmentDialog2.document;
                TasksListSynetorActivity activity = (TasksListSynetorActivity) builder2.target;
                Object model = activity.presenter.model;
                DocumentItemsFragment fragment3 = new DocumentItemsFragment();
                Bundle args = new Bundle();
                // The document goes in as JSON under CurrDoc, the key
                // DocumentItemsFragment.onCreate reads. Passing arguments at all is also what lets
                // that fragment load its settings.
                args.putString("CurrDoc", androidx.activity.result.c.toJson(document2));
                fragment3.setArguments(args);
                FragmentManager fragmentManager2 = TasksListSynetorActivity.fragmentManager;
                FragmentTransaction transaction = fragmentManager2.beginTransaction();
                // The items fragment replaces whatever the container holds. Adding the transaction
                // to the back stack under orderItemTLDFragment lets Back return to the previous
                // fragment.
                transaction.replace(((FrameLayout) activity.binding.container).getId(), fragment3, "orderItemTLDFragment");
                transaction.addToBackStack("orderItemTLDFragment");
                transaction.commit();


                fragmentDialog2.dialog.dismiss();
                return;

        }
    }

    public final int mode;
    public final OrderDialogFragment dialog;

    public OrderClickListener(OrderDialogFragment fragmentDialog, int i) {
        this.mode = i;
        this.dialog = fragmentDialog;
    }
}
