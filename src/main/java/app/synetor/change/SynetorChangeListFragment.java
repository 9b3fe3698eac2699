/*
 * List screen for the changes of one task. onAttach takes the host's TaskChangeController,
 * onCreate copies the task response and document from it only when arguments are set, and
 * onCreateView binds three buttons and the recycler, sets button visibility from the communication
 * method and the changes' client statuses, then fills the list. ChangeItemClickListener calls
 * populateList again after an approve or reject, rebuilding the adapter from the current change
 * array.
 */
package app.synetor.change;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.ChangeBundle;
import com.norlanix.DocumentItem;
import com.norlanix.PortionTaskChange;
import com.norlanix.R;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

import app.adapters.MultiTypeListAdapter;
import app.wms.view.Builder;
import app.databinding.TaskChangeController;
import app.navigation.AppUtils;
import views.ListViewBinding;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SynetorChangeListFragment extends Fragment {
    /**
     * Loaded in onCreate; onCreateView and populateList read its portionTaskChange array.
     */
    public ChangeBundle taskChange;
    public ChangeListListener listener;
    public TaskChangeController state;
    public ListViewBinding binding;
    /**
     * Its substitutionProcessing and communicationMethod drive the button setup, and
     * ChangeItemClickListener also reads communicationMethod.
     */
    public DocumentItem task;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        state = ((TasksListSynetorChangeActivity)context).controller;
        try {
            listener = (ChangeListListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context + " должен реализовывать интерфейс ");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, even an empty Bundle, or taskChange and task stay null while
        // onCreateView dereferences task.
        if (getArguments() != null) {
            taskChange = (ChangeBundle) state.taskResponse;
            task = (DocumentItem) state.docData;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(2131493012, null, false);
        // id holds the lookup about to run, so the exception below names the missing view.
        int id = 2131296458;
        Button addButton = (Button) AppUtils.findChildViewById(view, 2131296458);
        if (addButton != null) {
            id = 2131296459;
            Button clientApproveButton = (Button) AppUtils.findChildViewById(view, 2131296459);
            if (clientApproveButton != null) {
                id = 2131296465;
                Button confirmButton = (Button) AppUtils.findChildViewById(view, 2131296465);
                if (confirmButton != null) {
                    id = 2131296959;
                    RecyclerView recycler = (RecyclerView) AppUtils.findChildViewById(view, 2131296959);
                    if (recycler != null) {
                        binding = new ListViewBinding((ConstraintLayout) view, addButton, clientApproveButton, confirmButton, recycler, 3);

                        // binding.third gets action 1, which sends SetOperationsSynetorChange, and
                        // binding.second gets action 2, which TaskActionClickListener sends as
                        // SetSynetorChangeApproveClient.
                        addButton.setOnClickListener(new TaskActionClickListener(this, 0));
                        ((Button) binding.third).setOnClickListener(new TaskActionClickListener(this, 1));
                        ((Button) binding.second).setOnClickListener(new TaskActionClickListener(this, 2));

                        // DONTDO only shows a toast; the buttons are still set up.
                        if (task.substitutionProcessing.equals("DONTDO"))
                            androidx.activity.result.c.showToastFromRes(R.string.substitutiondisabled, getContext());

                        ((Button) binding.second).setVisibility(View.GONE);
                        // For any method but CHAT, binding.second stays hidden as set above; under
                        // CHAT the scan below decides.
                        if (task.communicationMethod.equals("CHAT")) {
                            // the first change with a decided client status sets the buttons
                            boolean needZero = false;
                            boolean needGone = false;
                            // Statuses other than "no" and "approveOnClient" are skipped:
                            // ["approved", "approveOnClient", "no"] stops at the second entry and
                            // sets needGone.
                            loop:
                            for (PortionTaskChange rec : taskChange.portionTaskChange) {
                                switch (rec.approvedStatusClient) {
                                    case "no" -> {
                                        needZero = true;
                                        needGone = false;
                                        break loop;
                                    }
                                    case "approveOnClient" -> {
                                        needZero = false;
                                        needGone = true;
                                        break loop;
                                    }
                                }
                            }
                            // needZero shows binding.second and hides binding.third; needGone
                            // hides all three; with neither, as for an empty array, binding.third
                            // shows.
                            if (needZero) {
                                ((Button) binding.second).setVisibility(View.VISIBLE);
                                ((Button) binding.third).setVisibility(View.GONE);

                            } else if (needGone) {
                                ((Button) binding.second).setVisibility(View.GONE);
                                ((Button) binding.third).setVisibility(View.GONE);
                                ((Button) binding.first).setVisibility(View.GONE);

                            } else {
                                ((Button) binding.second).setVisibility(View.GONE);
                                ((Button) binding.third).setVisibility(View.VISIBLE);
                            }

                            // Inside this branch binding.first always ends INVISIBLE, replacing
                            // the GONE set under needGone, so it keeps its space in the layout.
                            if (task.communicationMethod.equals("CHAT"))
                                ((Button) binding.first).setVisibility(View.INVISIBLE);
                            else
                                ((Button) binding.first).setVisibility(View.VISIBLE);
                        }

                        // The list is filled on every view creation, whatever the communication
                        // method.
                        populateList();
                        return (ConstraintLayout) binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void populateList() {
        // Copies the array into a read-only list, throwing NullPointerException on a null entry;
        // the list holds the same PortionTaskChange objects, so edits to rows show in the array
        // too.
        List<PortionTaskChange> changes = new ArrayList<>(taskChange.portionTaskChange.length);
        for (PortionTaskChange item : taskChange.portionTaskChange) {
            changes.add(Objects.requireNonNull(item));
        }
        // A new layout manager and adapter are set on each call, so a refresh rebuilds the whole
        // list.
        changes = Collections.unmodifiableList(changes);
        ((RecyclerView) binding.fourth).setLayoutManager(new LinearLayoutManager(((ConstraintLayout) binding.root).getContext()));
        ((RecyclerView) binding.fourth).setAdapter(new MultiTypeListAdapter(changes, new Builder(29, this), task, 4));
    }
}
