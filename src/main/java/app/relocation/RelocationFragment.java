/*
 * Shows the relocation operation list in a RecyclerView under a toolbar and asks the server for
 * the operation document each time it resumes. onCreateView builds the views and gives them an
 * empty adapter tied to the host's relocation state. onResume sends a document request built from
 * that same state. Results go to a ListLoadCallback, and errors go to ResultHandler mode 9, which
 * shows the error view and a toast.
 */
package app.relocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ServerApi;
import com.norlanix.DocumentRequest2;
import app.navigation.AppUtils;
import app.net.ClickDispatcher;
import app.net.ErrorHandler;
import app.tasks2.ViewBinder;

import com.norlanix.operationRelocationSynetor.OperationRelocationSynetorActivity;

import java.util.ArrayList;

/**
 * Screen listing relocation operations. The host must implement FinishCallback and be
 * OperationRelocationSynetorActivity, or the casts throw.
 */
public class RelocationFragment extends Fragment {
    /**
     * Set in onCreateView and null until the view exists.
     */
    public ViewBinder binding;

    @Override
    public final void onResume() {
        // This runs on every resume, so returning to the screen always sends a fresh request using
        // the state's current mode and flags.
        super.onResume();
        OperationRelocationState presenter = ((OperationRelocationSynetorActivity) ((FinishCallback) requireActivity())).getPresenter();
        ErrorHandler errorHandler = new ErrorHandler(5, this);
        ServerApi.submitOperation(new DocumentRequest2(presenter.docNum, presenter.zoneBarcode, presenter.mode, presenter.opId, presenter.counterpartId, presenter.onlyAssigned, presenter.autoMode), new ListLoadCallback(presenter, errorHandler), new ResultHandler(presenter, 9));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // i records which required view was missing so the exception can name it.
        int i;
        View inflate = layoutInflater.inflate(2131493018, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, 2131296959);
        if (recyclerView != null) {
            Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(inflate, 2131297294);
            if (toolbar != null) {
                View root = (ConstraintLayout) inflate;
                this.binding = new ViewBinder(root, recyclerView, toolbar, 10);
                root.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                ((RecyclerView) this.binding.second).setAdapter(new OperationItemAdapter(new ArrayList(), ((OperationRelocationSynetorActivity) ((FinishCallback) requireActivity())).getPresenter()));
                ((Toolbar) this.binding.first).setNavigationOnClickListener(new ClickDispatcher(14, this));
                return (ConstraintLayout) this.binding.third;
            }
            i = 2131297294;
        } else {
            i = 2131296959;
        }
        // This is reached only when the recycler or the toolbar lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
