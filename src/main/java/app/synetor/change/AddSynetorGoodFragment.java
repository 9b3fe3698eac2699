/*
 * Screen that turns a chosen ware into a new PortionTaskChange and hands it to the shared
 * TaskChangeController. onAttach takes the controller from the host activity, onCreate makes one
 * empty change, and onCreateView inflates the layout, wires the input's key and focus listeners
 * and sets up the toolbar. When onWareSelected is called with a WareInfo, it fills that change,
 * stores it as the controller's taskData, clears the input and replaces this screen with
 * SynetorScanFragment on the back stack. The change is created once per fragment instance, so a
 * later selection overwrites the fields of the same object.
 */
package app.synetor.change;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.norlanix.OperationSettings;
import com.norlanix.PortionTaskChange;
import com.norlanix.R;
import com.norlanix.WareInfo;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import app.tasks2.ViewBinder;
import app.databinding.TaskChangeController;
import app.synetor.ClickDispatcher;
import app.ui.listeners.KeyPressListener;
import app.net.FocusDispatcher;
import app.navigation.AppUtils;

public final class AddSynetorGoodFragment extends Fragment {
    /**
     * Host activity seen as a ChangeListener; onWareSelected casts it back to
     * TasksListSynetorChangeActivity to reach its container view.
     */
    public ChangeListener listener;
    /**
     * Controller shared with the host activity; onWareSelected reads its settingsArray and stores
     * the built change as its taskData.
     */
    public TaskChangeController state;
    public ViewBinder binding;
    /**
     * Made in onCreate and reused: each onWareSelected call overwrites its fields and hands this
     * same object to the controller.
     */
    public PortionTaskChange change;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be TasksListSynetorChangeActivity. This cast throws ClassCastException
        // before the listener check below runs.
        state = ((TasksListSynetorChangeActivity)context).controller;
        // The original exception is replaced by one whose message includes the context's string
        // form.
        try {
            listener = (ChangeListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context + " должен реализовывать интерфейс ");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        change = new PortionTaskChange();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container argument is not used; with a null root the layout attributes of the
        // inflated root are not applied from a parent.
        View view = getLayoutInflater().inflate(2131493009, null, false);
        // id always holds the ID of the lookup about to run, so when a lookup returns null the
        // exception after the nested checks names that exact view.
        int id = 2131296706;
        TextInputEditTextWMS barcodeInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296706);
        if (barcodeInput != null) {
            id = 2131296850;
            // This view is only checked for presence; it is not kept in the binding.
            if ((TextInputLayout) AppUtils.findChildViewById(view, 2131296850) != null) {
                id = 2131297466;
                Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(view, 2131297466);
                if (toolbar != null) {
                    binding = new ViewBinder((ConstraintLayout) view, toolbar, barcodeInput, 9);

                    // Key and focus events on the input go to listener objects that hold this
                    // fragment.
                    barcodeInput.setOnKeyListener(new KeyPressListener(7, this));
                    ((TextInputEditTextWMS) binding.first).setOnFocusChangeListener(new FocusDispatcher(3, this));

                    ((Toolbar) binding.second).setTitle(" Додати товар ");
                    ((Toolbar) binding.second).setNavigationIcon(R.drawable.baseline_arrow_back_24);
                    ((Toolbar) binding.second).setNavigationOnClickListener(new ClickDispatcher(4, this));
                    ((Toolbar) binding.second).inflateMenu(R.menu.menu_buy);
                    ((Toolbar) binding.second).setOnMenuItemClickListener(new FragmentActionHandler(this));

                    return (ConstraintLayout) binding.third;
                }
            }
        }
        // Reached only when one of the three lookups fails; getResourceName turns the saved id
        // into a name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs onCreateView to have run, since the input is read from binding.
     */
    public final void onWareSelected(WareInfo ware) {
        // Wares barred from synetor adding are refused: the input is cleared, a message is shown
        // and no change is created.
        if (ware.forbidAddingDarckstore) {
            ((TextInputEditTextWMS) binding.first).clear();
            androidx.activity.result.c.showMessage(R.string.assortementprohibitsgoodchange, getContext());
            return;
        }
        // The chosen ware becomes the change's new good, and the text typed in the input becomes
        // its description, with null text stored as an empty string.
        change.goodNewUid = ware.WareUID;
        change.goodNewName = ware.WareName;
        change.goodNewType = ware.type;
        change.goodDescription = Objects.toString(((TextInputEditTextWMS) binding.first).getText(), "");

        // An empty goodName marks this as an added good. ChangeItemClickListener sends such rows
        // to openAddedGood instead of SynetorChangeFragment2.
        change.goodName = "";
        change.uidDoc = "";
        change.container = "";
        // The ware's Qty becomes the new actual quantity; the change starts with approvedStatus
        // "no" and noChange false, which ChangeItemClickListener requires before it approves or
        // rejects a row.
        change.qtyFactNew = ware.Qty;
        change.approvedStatus = "no";
        change.noChange = false;
        // The controller's settings array is assigned by reference.
        change.settings = (OperationSettings[])state.settingsArray;
        change.has_serial_numbers = ware.accountingSerialNumber;

        // The change reaches the next screen only through the controller; SynetorScanFragment is
        // given an empty Bundle.
        state.taskData = change;
        ((TextInputEditTextWMS) binding.first).clear();

        // The soft keyboard is hidden using the root view's window token before the screen is
        // replaced.
        View view = getView().getRootView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        TasksListSynetorChangeActivity parent = (TasksListSynetorChangeActivity)listener;
        Fragment addChangeFragment = new SynetorScanFragment();
        addChangeFragment.setArguments(new Bundle());
        // The scan screen goes on the back stack under addChangeFragment, so Back returns to this
        // add screen.
        FragmentTransaction transaction = TasksListSynetorChangeActivity.fragmentManager.beginTransaction();
        transaction.replace(((FrameLayout) parent.binding.container).getId(), addChangeFragment, "addChangeFragment");
        transaction.addToBackStack("addChangeFragment");
        transaction.commit();
    }
}
