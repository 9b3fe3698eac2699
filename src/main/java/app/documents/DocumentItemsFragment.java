/*
 * Shows the merged task lines of one document and lets the user step to the previous or next
 * document of the task data. onAttach gets the activity's presenter and the KeyListener2 host,
 * onCreate resolves the current document from the CurrDoc argument and finds its position in
 * DocumentsDescription, and onCreateView binds the views and fills the list. QuantityClickListener
 * changes currentIndex and calls selectCurrentDocument, which reloads currentDocument and calls
 * refreshItems. ToolbarCallbacks reads currentDocument and model from this fragment.
 */
package app.documents;

import app.navigation.AppUtils;
import android.app.Activity;
import app.adapters.MultiTypeListAdapter;
import app.synetor.ClickDispatcher;
import app.ui.listeners.TareContainerState;
import app.wms.view.Builder;
import app.wms.view.WmsController;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.DocumentItem;
import com.norlanix.PortionTask2;
import com.norlanix.R;
import com.norlanix.TaskData2;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DocumentItemsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = getLayoutInflater().inflate(R.layout.fragment_items, (ViewGroup) null, false);
        // id of the view reported when a lookup fails
        int missingId = R.id.containers;
        Button containers = (Button) AppUtils.findChildViewById(rootView, R.id.containers);

        // The views are looked up one by one. Before each lookup missingId is set to that view's
        // id, so the exception at the end names the first view that is absent.
        if (containers != null) {
            missingId = R.id.plainIds;
            final Button second = (Button) AppUtils.findChildViewById(rootView, R.id.plainIds);

            if (second != null) {
                missingId = R.id.fragment_list_recycler_view;
                final RecyclerView first = (RecyclerView) AppUtils.findChildViewById(rootView, R.id.fragment_list_recycler_view);

                if (first != null) {
                    missingId = R.id.companyName;
                    final TextView third = (TextView) AppUtils.findChildViewById(rootView, R.id.companyName);

                    if (third != null) {
                        missingId = R.id.actionToolbar;
                        final Toolbar tareContainer = (Toolbar) AppUtils.findChildViewById(rootView, R.id.actionToolbar);

                        if (tareContainer != null) {
                            // Going by how the fields are used below, containers and plainIds are
                            // the previous and next buttons, selected is the list, commitFlag is
                            // the header text and comment is the toolbar.
                            this.binding = new TareContainerState((ConstraintLayout) rootView, containers, second, first, third, tareContainer);
                            // refreshItems needs binding, settings and currentDocument, so it can
                            // only run after binding is assigned. It runs before the listeners and
                            // the toolbar are set up.
                            this.refreshItems();

                            ((Button) this.binding.containers).setOnClickListener(new QuantityClickListener(this, 0));
                            ((Button) this.binding.plainIds).setOnClickListener(new QuantityClickListener(this, 1));
                            ((Toolbar) this.binding.comment).setTitle("\u0421\u043f\u0438\u0441\u043e\u043a \u0442\u043e\u0432\u0430\u0440\u0456\u0432");
                            ((Toolbar) this.binding.comment).setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                            ((Toolbar) this.binding.comment).setNavigationOnClickListener(new ClickDispatcher(1, this));
                            ((Toolbar) this.binding.comment).inflateMenu(R.menu.menu_toolbar);
                            ((Toolbar) this.binding.comment).getMenu().getItem(0).setVisible(this.currentDocument.comment.isEmpty() != true  );
                            ((Toolbar) this.binding.comment).getMenu().getItem(3).setVisible(false);
                            ((Toolbar) this.binding.comment).setOnMenuItemClickListener(new ToolbarCallbacks(this));
                            return (ConstraintLayout) this.binding.owner;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Example: if only the recycler view is missing, missingId still holds
        // fragment_list_recycler_view when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a TasksListSynetorActivity. model is its presenter, and onCreate reads
        // the task data from it.
        this.model = ((TasksListSynetorActivity) getActivity()).presenter;
    }

    @Override
    public final void onAttach(Context context) {
        // In AndroidX, super.onAttach(context) calls onAttach(Activity) when the fragment is
        // hosted by an activity, so model is set before the listener cast below.
        super.onAttach(context);
        try {
            this.listener = (KeyListener2) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " должен реализовывать интерфейс onChoiseOrderCallbacks");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reset to 0, so a document uid with no match in DocumentsDescription starts at the first
        // position.
        this.currentIndex = 0;



        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, settings and currentDocument stay null, yet onCreateView needs
            // both. OrderClickListener supplies the CurrDoc argument.
            this.settings = (TaskData2) this.model.model;
            this.currentDocument = (DocumentItem) androidx.activity.result.c.loadTypedValue(DocumentItem.class, args.getString("CurrDoc"));
            DocumentItem[] documents = this.settings.DocumentsDescription;
            int count = documents.length;

            // Linear scan by doc_uid, where the first match wins and ends the loop. Example: uids
            // A, B, C with current B give currentIndex 1.
            for(int index = 0; index < count; ++index) {
                DocumentItem document = documents[index];
                if (document.doc_uid.equals(this.currentDocument.doc_uid)) {
                    this.currentIndex = index;
                    break;
                }
            }
        }
    }


    public final void refreshItems() {

        // Working copy of every task in the task data. The adapter gets it as its second list,
        // while mergedTasks holds only this document's lines.
        List<PortionTask2> portionTaskItems = new ArrayList<>(this.settings.portionTask);

        ArrayList<PortionTask2> mergedTasks = new ArrayList<>();
        Iterator iterator = portionTaskItems.iterator();

        // The outer loop runs only once: the inner loop drains the iterator, and the code after it
        // always returns.
        while(true) {
            // tasks of the current document; duplicates are merged into one entry
            while(iterator.hasNext()) {
                PortionTask2 task = (PortionTask2) iterator.next();
                if (this.currentDocument.doc_uid.equals(task.uidDoc)) {
                    // Duplicates are found through PortionTask2.equals by way of contains and
                    // indexOf. The first occurrence is added as a new PortionTask2 built from the
                    // task, and later duplicates are summed into that new object. Example: plans 2
                    // and 3 with movements A and B become plan 5 and movement A;B.
                    if (mergedTasks.contains(task)) {
                        PortionTask2 descr = (PortionTask2) mergedTasks.get(mergedTasks.indexOf(task));
                        descr.uidDocMovement +=   ";" + task.uidDocMovement;
                        descr.qtyPlan += task.qtyPlan;
                        descr.qtyFact += task.qtyFact;
                    } else {
                        mergedTasks.add(new PortionTask2(task));
                    }
                }
            }

            RecyclerView recyclerView = (RecyclerView) this.binding.selected;
            ((ConstraintLayout) this.binding.owner).getContext();
            // A new layout manager and a new adapter are set on every call, so each switch of
            // document rebuilds the list instead of updating it.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView = (RecyclerView) this.binding.selected;

            // Mode 3 with a Builder given 26 and this fragment. The other list screens pass 25 and
            // 27 with modes 1 and 2.
            MultiTypeListAdapter adapter = new MultiTypeListAdapter(mergedTasks, portionTaskItems,
                    new Builder(26, this), 3);

            recyclerView.setAdapter(adapter);

            ((TextView) this.binding.commitFlag).setText( this.currentDocument.counterparty + " (" +  this.currentDocument.doc_cs_num  + ")");
            return;
        }
    }

    public final void selectCurrentDocument() {
        // Clamps currentIndex into 0 to length-1 before indexing. With 3 documents, 3 becomes 2
        // and -1 becomes 0, so stepping past either end reloads the edge document.
        if (this.currentIndex > this.settings.DocumentsDescription.length - 1) {
            this.currentIndex = this.settings.DocumentsDescription.length - 1;
        }

        if (this.currentIndex < 0) {
            this.currentIndex = 0;
        }

        this.currentDocument = this.settings.DocumentsDescription[this.currentIndex];
        this.refreshItems();
    }

    public DocumentItemsFragment() {
    }

    public TareContainerState binding;
    public TaskData2 settings;
    public DocumentItem currentDocument;
    /**
     * Position of currentDocument in settings.DocumentsDescription. QuantityClickListener changes
     * it, and selectCurrentDocument clamps it.
     */
    public int currentIndex;
    public KeyListener2 listener;
    public WmsController model;
}
