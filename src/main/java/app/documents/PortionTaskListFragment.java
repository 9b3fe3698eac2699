/*
 * Lists the task groups of the current task data in sorted order and passes the full task list to
 * the adapter as well. onAttach takes the presenter from the TasksListSynetorActivity and requires
 * the context to implement KeyListener2. onCreate then loads settings from that presenter when
 * arguments are present, and onCreateView builds the list from settings, so the fragment needs an
 * arguments bundle.
 */
package app.documents;

import app.navigation.AppUtils;
import app.adapters.MultiTypeListAdapter;
import app.databinding.FragmentListBinding;
import app.wms.view.Builder;
import app.view.SortComparator;
import app.wms.view.WmsController;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.DocumentRequest2;
import com.norlanix.PortionTask2;
import com.norlanix.R;
import com.norlanix.TaskData2;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;


import java.util.ArrayList;
import java.util.List;

public class PortionTaskListFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_list, (ViewGroup) null, false);
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(rootView, R.id.fragment_list_recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fragment_list_recycler_view));
        }

        this.binding = new FragmentListBinding((ConstraintLayout) rootView, recyclerView);

        List portionTaskGroup = this.settings.portionTaskGroup;
        // The copy is sorted, so settings.portionTaskGroup keeps its stored order.
        ArrayList groupItems = new ArrayList<>(portionTaskGroup);

        // SortComparator(2) reversed gives descending order under that comparator, so whatever it
        // ranks last is shown first.
        groupItems.sort(new SortComparator(2).reversed());

        this.binding.root.getContext();
        (binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the sorted groups, every task, a Builder given 25 and this fragment,
        // and mode 1.
        List<PortionTask2> portionTask = this.settings.portionTask;
        (binding).recyclerView.setAdapter(new MultiTypeListAdapter(groupItems, portionTask, new Builder(25, this), 1));

        return  this.binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The result of i() must be a TasksListSynetorActivity, or the cast throws.
        this.model = ((TasksListSynetorActivity) getActivity()).presenter;
        // Runs after model is set. A host that is not a KeyListener2 fails the attach with the
        // message below.
        try {
            this.listener = (KeyListener2) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " должен реализовывать интерфейс onChoiseOrderCallbacks");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // After settings is read, the arguments are cleared. The bundle stays attached, so
        // getArguments still returns it, now empty.
        if (args != null) {
            this.settings = (TaskData2) this.model.model;
            DocumentRequest2 par = (DocumentRequest2) androidx.activity.result.c.loadTypedValue(DocumentRequest2.class, args.getString("getOperationsByZonePar"));
            getArguments().clear();
        }
    }

    public PortionTaskListFragment() {
    }

    public KeyListener2 listener;
    public FragmentListBinding binding;
    public WmsController model;
    public TaskData2 settings;
}
