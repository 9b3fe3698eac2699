/*
 * Click handler shared by several controls of one change-list row, with action choosing what a
 * click does. Each branch reads the row's PortionTaskChange from the holder's adapter at the
 * holder's current position and reaches SynetorChangeListFragment through the adapter owner's
 * target. Action 0 shows the processing and approval comments, 1 approves, 2 rejects with an extra
 * client check under CHAT, and any other value opens the row's screen. Approve and reject write
 * through the fragment's TaskChangeController, reload its operations and rebuild the list.
 */
package app.synetor.change;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.norlanix.PortionTaskChange;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

import app.wms.view.Builder;
import app.dialog.DialogClickListener;
import app.databinding.TaskChangeController;

import java.util.List;

public final class ChangeItemClickListener implements View.OnClickListener {
    /**
     * Chosen per control when the listener is built; any value other than 0, 1 and 2 takes the
     * default branch.
     */
    public final int action;
    public final ChangeViewHolder holder;

    public ChangeItemClickListener(ChangeViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @SuppressWarnings("all")
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                //noinspection unchecked
                Builder owner = (Builder)holder.adapter.owner;
                int idx = holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, meaning the holder has no adapter position, so
                // the click is dropped.
                if (idx == -1) return;
                PortionTaskChange rec = ((List<PortionTaskChange>)holder.adapter.rows).get(idx);
                // The slash appears only with an approval comment: processing "late" with approval
                // "ok" shows "late / ok", while an empty approval shows just "late".
                String separator = rec.commentApprove.isEmpty() ? "" : " / ";
                androidx.activity.result.c.showInfoDialog(rec.commentProcessing + separator + rec.commentApprove,
                        ((SynetorChangeListFragment) owner.target).getContext());
            }
            case 1 -> {
                //noinspection unchecked
                Builder owner = (Builder)holder.adapter.owner;
                int idx = holder.getAdapterPosition();
                if (idx == -1) return;
                PortionTaskChange rec = ((List<PortionTaskChange>)holder.adapter.rows).get(idx);
                // Rows marked noChange are ignored by both approve and reject.
                if (!rec.noChange) {
                    rec.approvedStatus = "approved";
                    SynetorChangeListFragment fragment = (SynetorChangeListFragment) owner.target;
                    TaskChangeController controller = fragment.state;
                    // taskData becomes what setPortionTask returns for the edited row;
                    // loadOperations and populateList then refresh the data and rebuild the
                    // adapter.
                    controller.taskData = controller.setPortionTask(rec);
                    fragment.state.loadOperations();
                    fragment.populateList();
                }
            }
            case 2 -> {
                //noinspection unchecked
                Builder owner = (Builder)holder.adapter.owner;
                int idx = holder.getAdapterPosition();
                if (idx == -1) return;
                PortionTaskChange rec = ((List<PortionTaskChange>)holder.adapter.rows).get(idx);
                if (!rec.noChange) {
                    SynetorChangeListFragment fragment = (SynetorChangeListFragment) owner.target;
                    // Under CHAT, a row the client rejected that is still "no" locally is not
                    // rejected here; a dialog names the new good and planned quantity instead, and
                    // DialogClickListener handles the answer. setPortionTask is called again for
                    // each value read.
                    if (fragment.task.communicationMethod.equals("CHAT")
                            && fragment.state.setPortionTask(rec).approvedStatusClient.equals("rejectedClient")
                            && fragment.state.setPortionTask(rec).approvedStatus.equals("no")) {
                        androidx.activity.result.c.showMessageDialog("Товар не подтвержден клиентом уберите товар - "
                                + fragment.state.setPortionTask(rec).goodNewName + " кол. " + fragment.state.setPortionTask(rec).qtyPlanNew,
                                fragment.getContext(), new DialogClickListener(owner, 1, rec));
                    } else {
                        // Otherwise the row is marked rejected and stored and refreshed the same
                        // way as an approval.
                        rec.approvedStatus = "rejected";
                        TaskChangeController controller = fragment.state;
                        controller.taskData = controller.setPortionTask(rec);
                        fragment.state.loadOperations();
                        fragment.populateList();
                    }
                }
            }
            default -> {
                //noinspection unchecked
                Builder owner = (Builder)holder.adapter.owner;
                int idx = holder.getAdapterPosition();
                if (idx == -1) return;
                PortionTaskChange rec = ((List<PortionTaskChange>)holder.adapter.rows).get(idx);
                SynetorChangeListFragment fragment = (SynetorChangeListFragment) owner.target;
                // The clicked row becomes the controller's taskData before any screen opens; the
                // test below reads it back through the activity's controller.
                fragment.state.taskData = rec;
                TasksListSynetorChangeActivity activity = (TasksListSynetorChangeActivity) fragment.listener;
                // An empty goodName marks a good added on AddSynetorGoodFragment. Any other row
                // opens SynetorChangeFragment2.
                if (((PortionTaskChange) activity.controller.taskData).goodName.isEmpty()) {
                    activity.showAddChange();
                } else {
                    Fragment changeFragment = new SynetorChangeFragment2();
                    changeFragment.setArguments(new Bundle());
                    // The row screen gets an empty Bundle, so it finds its row only through the
                    // controller, and it goes on the back stack under taskChangeFragment.
                    FragmentTransaction transaction = TasksListSynetorChangeActivity.fragmentManager.beginTransaction();
                    transaction.replace(((FrameLayout) activity.binding.container).getId(), changeFragment, "taskChangeFragment");
                    transaction.addToBackStack("taskChangeFragment");
                    transaction.commit();
                }
            }
        }
    }
}
