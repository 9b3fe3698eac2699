/*
 * Shows the scan screen for one PortionTaskChange, taken from the host activity's shared
 * controller, with input fields for the cell, the good scan and the container. Lifecycle order
 * matters: onAttach takes the controller and listener, onCreate reads the task from
 * controller.taskData, and onCreateView binds the views and sets visibility and
 * serialNumbersEnabled from the task's first settings entry. Scan results arrive in onGoodScanned,
 * which may open serial-number entry or call finishTask. finishTask either opens serial numbers,
 * or commits the task, reloads operations, empties the back stack and shows the changes page.
 */
package app.synetor.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.AppState;
import com.norlanix.OperationSettings;
import com.norlanix.PortionTaskChange;
import com.norlanix.WareInfo;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.ChangeBinding;
import app.databinding.TaskChangeController;
import app.synetor.NavigationClickListener;
import app.dynamite.DialogUtils;
import app.net.FocusDispatcher;
import app.ui2.FragmentPageAdapter;
import app.navigation.AppUtils;

public class SynetorScanFragment extends Fragment {

    public ChangeBinding binding;
    /**
     * Set in onCreate from the controller's taskData and handed back to the controller in
     * finishTask.
     */
    public PortionTaskChange task;
    public TaskChangeController scanner;

    public SynetorChangeListener hostListener;
    /**
     * The cell, scan and container inputs, in that order, as built at the end of onCreateView.
     */
    public EditText[] inputFields;
    public FragmentPageAdapter helperAdapter;
    /**
     * True only when the first settings entry has use_serial_numbers and the task has
     * has_serial_numbers. It stays false when settings are null or empty.
     */
    public boolean serialNumbersEnabled;
    public AppState analytics;



    /**
     * Checks a resolved ware against the task's new good. A mismatch clears the scan input, resets
     * the controller's wareData to an empty WareInfo and shows a message naming the expected good.
     */
    public final void onGoodScanned(WareInfo wi) {
        if (!wi.WareUID.equals(task.goodNewUid)) {
            ((TextInputEditTextWMS)binding.scanInput).setText("");
            // Putting a fresh WareInfo here means an earlier match does not remain in wareData.
            scanner.wareData = new WareInfo(); //Сбросить объект, если не получилось найти товар
            androidx.activity.result.c.showMessage(2131886224, getContext(), task.goodNewName);
        } else {
            // A match is stored in the controller's wareData whether or not a further step
            // follows.
            scanner.wareData = wi;
            // Only the first settings entry is consulted. With an empty array, processing stops
            // here with the ware already stored.
            if (task.settings.length > 0) {
                OperationSettings operationSettings = task.settings[0];
                // With goods scanning on and both container scanning and the commit button off,
                // the scan completes the task at once through finishTask(true).
                if (operationSettings.synetorScanGoods && !operationSettings.synetorScanContainer && !operationSettings.synetorCommitButton) {
                    SynetorScanFragment.this.finishTask(true);
                } else if ((serialNumbersEnabled
                        && operationSettings.synetorScanGoods
                        && operationSettings.synetorScanContainer
                        && operationSettings.synetorCommitButton)
                        || (serialNumbersEnabled
                        && operationSettings.synetorScanGoods
                        && operationSettings.synetorScanContainer
                        && !operationSettings.synetorCommitButton)) {
                    // The two alternatives differ only in the commit button, so this branch runs
                    // whenever serial numbers are enabled and both goods and container scanning
                    // are on. For example, goods on, container on and commit on opens
                    // serial-number entry with qtyFactNew. With container scanning on and serial
                    // numbers off, nothing further happens here.
                    scanner.openSerialNumbers(getContext(), task.qtyFactNew);
                }
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the root of the fragment's view; flag 0
     * asks for no special hide behaviour.
     */
    public final void hideKeyboard() {
        View view = getView().getRootView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void finishTask(boolean autoSubmit) {
        // taskData is assigned on both paths, before serial-number entry as well as before the
        // commit.
        scanner.taskData = task;
        // With serial numbers enabled, an automatic submit only opens serial-number entry and
        // commits nothing here. A manual submit (false) skips serial-number entry even when it is
        // enabled.
        if (serialNumbersEnabled && autoSubmit) {
            scanner.openSerialNumbers(getContext(), task.qtyFactNew);
        } else {
            // approvedStatus is cleared to the empty string before the task goes to
            // setPortionTask, whose return value replaces taskData.
            task.approvedStatus = "";
            scanner.taskData = scanner.setPortionTask(task);
            // The host must be a TasksListSynetorChangeActivity, or this cast throws.
            SynetorChangeListener activity = hostListener;
            ((TasksListSynetorChangeActivity)activity).controller.loadOperations();

            // popBackStack is asynchronous, so the entry count does not drop while the loop runs.
            // With three entries, three pops are queued and the stack is emptied.
            for(int i = 0; i< TasksListSynetorChangeActivity.fragmentManager.getBackStackEntryCount(); ++i) {
                TasksListSynetorChangeActivity.fragmentManager.popBackStack();
            }
            ((TasksListSynetorChangeActivity) hostListener).showChangesPage();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is forwarded to the controller, with the result code and data;
        // other codes reach only super.
        if (requestCode == 101) {
            scanner.onSerialNumbersResult(resultCode, data);
        }
    }

    /**
     * The context must be a TasksListSynetorChangeActivity that also implements
     * SynetorChangeListener. The fragment takes its controller, so it sees the activity's
     * current task.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This cast runs before the try, so a context of another activity type fails here with a
        // plain ClassCastException.
        scanner = ((TasksListSynetorChangeActivity)context).controller;
        try {
            this.hostListener = (SynetorChangeListener) context;
        } catch (ClassCastException e) {
            // The caught exception is replaced by one whose message carries the context's
            // toString.
            throw new ClassCastException(context.toString() + " должен реализовывать интерфейс ");
        }
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        // Relies on onAttach having set scanner. A taskData of another type makes this cast throw.
        task = (PortionTaskChange) scanner.taskData;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The supplied inflater and container are not used; the layout is inflated with no parent.
        View view = getLayoutInflater().inflate(2131493003,null,false);
        // id always holds the last id looked up, so the exception at the end names the first
        // required view that is missing.
        int id;

        id = 2131296274;
        ViewPager2 pager = (ViewPager2) AppUtils.findChildViewById(view, id);
        if (pager != null) {
            id = 2131296380;
            Button button1 = (Button) AppUtils.findChildViewById(view, id);
            if (button1 != null) {
                id = 2131296385;
                Button button2 = (Button) AppUtils.findChildViewById(view, id);
                if (button2 != null) {
                    id = 2131296386;
                    Button button3 = (Button) AppUtils.findChildViewById(view, id);
                    if (button3 != null) {
                        id = 2131296461;
                        Button button4 = (Button) AppUtils.findChildViewById(view, id);
                        if (button4 != null) {
                            id = 2131296560;
                            // This view and the ones checked at 2131296851 and 2131296918 must
                            // exist, but they are not kept in the binding.
                            if ((ConstraintLayout) AppUtils.findChildViewById(view, id) != null) {
                                id = 2131296707;
                                TextInputEditTextWMS editText = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);
                                if (editText != null) {
                                    id = 2131296709;
                                    TextInputEditTextWMS editText2 = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);
                                    if (editText2 != null) {
                                        id = 2131296711;
                                        TextInputEditTextWMS editText3 = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);
                                        if (editText3 != null) {
                                            id = 2131296805;
                                            FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(view, id);
                                            if (frameLayout != null) {
                                                id = 2131296851;
                                                if ((TextInputLayout) AppUtils.findChildViewById(view, id) != null) {
                                                    id = 2131296853;
                                                    TextInputLayout textInputLayout = (TextInputLayout) AppUtils.findChildViewById(view, id);
                                                    if (textInputLayout != null) {
                                                        id = 2131296854;
                                                        TextInputLayout textInputLayout2 = (TextInputLayout) AppUtils.findChildViewById(view, id);
                                                        if (textInputLayout2 != null) {
                                                            id = 2131296918;
                                                            if ((FrameLayout) AppUtils.findChildViewById(view, id) != null) {
                                                                // optional view, not required by the binding
                                                                TextView textView = (TextView) AppUtils.findChildViewById(view, 2131297364);
                                                                id = 2131297462;
                                                                TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById(view, id);
                                                                if (tabLayout != null) {
                                                                    id = 2131297466;
                                                                    Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(view, id);
                                                                    if (toolbar != null) {
                                                                        id = 2131297509;
                                                                        TextView textView2 = (TextView) AppUtils.findChildViewById(view, id);
                                                                        if (textView2 != null) {
                                                                            id = 2131297510;
                                                                            TextView textView3 = (TextView) AppUtils.findChildViewById(view, id);
                                                                            if (textView3 != null) {
                                                                                id = 2131297533;
                                                                                TextView textView4 = (TextView) AppUtils.findChildViewById(view, id);
                                                                                if (textView4 != null) {
                                                                                    id = 2131297536;
                                                                                    TextView textView5 = (TextView) AppUtils.findChildViewById(view, id);
                                                                                    if (textView5 != null) {
                                                                                        // The binding is built only after every required
                                                                                        // lookup succeeded, so all of its views are non-null
                                                                                        // from here on.
                                                                                        binding = new ChangeBinding((ConstraintLayout) view, pager, button1, button2, button3, button4, editText, editText2, editText3, frameLayout, textInputLayout, textInputLayout2, tabLayout, toolbar, textView2, textView3, textView4, textView5);

                                                                                        // For this one good type, both step buttons are
                                                                                        // shown with listener modes 1 and 2, and the
                                                                                        // quantity has no decimals. Other types hide the
                                                                                        // buttons and make the quantity layout clickable
                                                                                        // with mode 3.
                                                                                        if (task.goodNewType.equals("Штучный")) {
                                                                                            binding.secondButton.setVisibility(View.VISIBLE);
                                                                                            binding.firstButton.setVisibility(View.VISIBLE);
                                                                                            ((Button) binding.firstButton).setOnClickListener(new SynetorClickListener(this, task, 1));
                                                                                            ((Button) binding.secondButton).setOnClickListener(new SynetorClickListener(this, task, 2));
                                                                                            // "%.0f" rounds half up, so a qtyFactNew of 2.5
                                                                                            // shows as 3 and 4.0 shows as 4.
                                                                                            String format = String.format("%%.%df", 0); //0 знаков для штучных
                                                                                            binding.quantityView.setText(String.format(format, task.qtyFactNew));
                                                                                        } else {
                                                                                            binding.secondButton.setVisibility(View.GONE);
                                                                                            binding.firstButton.setVisibility(View.GONE);
                                                                                            binding.quantityLayout.setOnClickListener(new SynetorClickListener(this, task, 3));
                                                                                            // Three decimals, so 2.5 shows as 2.500 with the
                                                                                            // default locale's separator.
                                                                                            String format = String.format("%%.%df", 3);
                                                                                            binding.quantityView.setText(String.format(format, task.qtyFactNew));
                                                                                        }

                                                                                        // Each flag of the first settings entry shows or
                                                                                        // hides its view. When settings are null or empty,
                                                                                        // the layout's own visibility stays and
                                                                                        // serialNumbersEnabled remains false.
                                                                                        if (task.settings != null && task.settings.length > 0) {
                                                                                            binding.scanGoodsLayout.setVisibility(task.settings[0].synetorScanGoods ? View.VISIBLE : View.GONE);
                                                                                            binding.containerLayout.setVisibility(task.settings[0].synetorScanContainer ? View.VISIBLE : View.GONE);
                                                                                            binding.submitButton.setVisibility(task.settings[0].synetorCommitButton ? View.VISIBLE : View.GONE);
                                                                                            // Serial numbers need both the setting and the
                                                                                            // task's has_serial_numbers; for example, a setting
                                                                                            // of true with a task flag of false leaves them off.
                                                                                            serialNumbersEnabled = task.settings[0].use_serial_numbers && task.has_serial_numbers;
                                                                                        }

                                                                                        // A null or empty comment keeps the button's layout
                                                                                        // text, and the listener below is attached either
                                                                                        // way.
                                                                                        if (task.commentProcessing != null && !task.commentProcessing.isEmpty()) {
                                                                                            ((Button) binding.commentButton).setText(task.commentProcessing);
                                                                                        }
                                                                                        binding.commentButton.setOnClickListener(new SynetorClickListener(this, task, 4));

                                                                                        ((Toolbar) binding.toolbar).setTitle(getContext().getString(task.goodName.isEmpty() ? 2131886604 : 2131886701));

                                                                                        // The price uses two decimals, so 12.5 shows as
                                                                                        // 12.50.
                                                                                        binding.priceView.setText(String.format(String.format("%%.%df", 2), task.priceNew));

                                                                                        binding.goodNameView.setText(task.goodNewName); //Новый товар
                                                                                        binding.descriptionView.setText(task.goodNewDescription);

                                                                                        ((TextInputEditTextWMS) binding.cellInput).setText(task.cell); //Полученную ячейку

                                                                                        ((TextInputEditTextWMS) binding.cellInput).setOnKeyListener(new SynetorKeyListener(this,task,2));

                                                                                        // The container hint is the base string, with the
                                                                                        // task's container added in parentheses when one is
                                                                                        // set. For example, container C1 gives "<base>
                                                                                        // (C1)", and C1 also becomes the placeholder.
                                                                                        String finalText = getContext().getString(2131886721);
                                                                                        if (!task.container.isEmpty()) {
                                                                                            finalText = finalText + " (" + task.container + ")";
                                                                                            ((TextInputLayout) binding.containerLayout).setPlaceholderText(task.container);
                                                                                        }
                                                                                        ((TextInputLayout) binding.containerLayout).setHint(finalText);
                                                                                        ((TextInputEditTextWMS) binding.containerInput).setOnKeyListener(new SynetorKeyListener(this,task,0));

                                                                                        ((TextInputEditTextWMS) binding.scanInput).setOnKeyListener(new SynetorKeyListener(this,task,1));

                                                                                        binding.scanInput.setOnFocusChangeListener(new FocusDispatcher(2,this));

                                                                                        binding.submitButton.setOnClickListener(new SynetorClickListener(this,task,0));

                                                                                        // The good's data is requested for goodNewUid with a
                                                                                        // PhotosCallback and a ContactMenuHandler in mode 2.
                                                                                        // helperAdapter, tied to the child fragment manager
                                                                                        // and this fragment's lifecycle, is created just
                                                                                        // before the request.
                                                                                        String productUid = task.goodNewUid;
                                                                                        helperAdapter = new FragmentPageAdapter(getChildFragmentManager(), getLifecycle());
                                                                                        DialogUtils.requestGood(productUid,new PhotosCallback(this,productUid),new ContactMenuHandler(this,2));

                                                                                        // After this, the toolbar gets a navigation listener
                                                                                        // in mode 3, a menu whose items at positions 0 and 3
                                                                                        // are hidden, and a ContactMenuHandler in mode 4.
                                                                                        // Because of those two positions, the menu must have
                                                                                        // at least four items.
                                                                                        analytics = AppState.getInstance();

                                                                                        ((Toolbar) binding.toolbar).setNavigationIcon(2131230890);
                                                                                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new NavigationClickListener(3, this));

                                                                                        ((Toolbar) binding.toolbar).inflateMenu(2131623944);
                                                                                        ((Toolbar) binding.toolbar).getMenu().getItem(0).setVisible(false);
                                                                                        ((Toolbar) binding.toolbar).getMenu().getItem(3).setVisible(false);
                                                                                        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new ContactMenuHandler(this,4));

                                                                                        // The same array, in cell, scan, container order, is
                                                                                        // kept in inputFields and passed to
                                                                                        // focusFirstEmptyOrButton together with the submit
                                                                                        // button.
                                                                                        EditText[] fields = new EditText[] {
                                                                                                (TextInputEditTextWMS) binding.cellInput,
                                                                                                (TextInputEditTextWMS) binding.scanInput,
                                                                                                (TextInputEditTextWMS) binding.containerInput
                                                                                        };
                                                                                        inputFields = fields;
                                                                                        androidx.activity.result.c.focusFirstEmptyOrButton(fields, (Button)binding.submitButton, false);

                                                                                        // Returns the binding's root, which is the inflated
                                                                                        // view itself.
                                                                                        return binding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view lookup returned null; the message carries the resource
        // name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
