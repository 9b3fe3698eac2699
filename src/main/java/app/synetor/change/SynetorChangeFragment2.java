/*
 * Fragment for one change task. onAttach takes the host's TaskChangeController and
 * WareChangeListener, onCreate reads the task from the controller, and onCreateView binds the
 * layout, fills it from the task and wires the listeners, the toolbar and the good loading.
 * applyWareChange handles a ware choice: it writes the chosen ware into the same task object,
 * stores it through the controller and asks the host for the add-change screen. The calls depend
 * on that order, since onCreateView reads this.task and applyWareChange reads this.binding.
 */
package app.synetor.change;

import android.content.Context;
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

import app.adapters.ClickHandler;
import databinding.FragmentDarkstoreChange2Binding;
import app.databinding.TaskChangeController;
import app.synetor.ClickDispatcher;
import app.dynamite.DialogUtils;
import app.ui.listeners.KeyPressListener;
import app.navigation.AppUtils;
import app.net.FocusDispatcher;
import app.ui2.FragmentPageAdapter;

import com.norlanix.AppState;
import com.norlanix.PortionTaskChange;
import com.norlanix.R;
import com.norlanix.WareInfo;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows one change task taken from the host's controller. The host must be a
 * TasksListSynetorChangeActivity that also implements WareChangeListener.
 */
public final class SynetorChangeFragment2 extends Fragment {

   /**
    * Taken from AppState.getInstance() in onCreateView.
    */
   public AppState sessionManager;
   /**
    * The host's controller, shared with the host; set in onAttach.
    */
   public TaskChangeController viewModel;
   /**
    * Built in onCreateView from the child fragment manager and this fragment's lifecycle.
    */
   public FragmentPageAdapter pagerAdapter;
   public PortionTaskChange task;
   /**
    * Null until onCreateView has found every required view.
    */
   public FragmentDarkstoreChange2Binding binding;
   /**
    * The host itself, cast in onAttach; applyWareChange casts it back to the activity type.
    */
   public WareChangeListener listener;

   // Attaches to the host activity and takes its controller
   @Override // Fragment
   public final void onAttach(Context context) {
      // super.onAttach runs first, as Fragment requires.
      super.onAttach(context);
      // This cast sits outside the try, so a host of another type fails with a plain
      // ClassCastException before the listener check runs.
      this.viewModel = ((TasksListSynetorChangeActivity) (ControllerOwner) context).controller;
      try {
         // A host without WareChangeListener gets a ClassCastException whose message starts with
         // the context's own string.
         this.listener = (WareChangeListener) context;
      } catch (ClassCastException unused) {
         // The message is the context's toString followed by a fixed text, with nothing after it.
         StringBuilder stringBuilder = new StringBuilder();
         stringBuilder.append(context.toString());
         stringBuilder.append(" должен реализовывать интерфейс ");
         // Throwing from onAttach means a host of the wrong type never reaches onCreate.
         throw new ClassCastException(stringBuilder.toString());
      }
   }

   @Override // Fragment
   public final void onCreate(Bundle bundle) {
      // super.onCreate runs first; viewModel from onAttach must already be set.
      super.onCreate(bundle);
      // The task is read once, at creation. applyWareChange changes this same object in place and
      // never replaces it.
      this.task = (PortionTaskChange) this.viewModel.taskData;
   }

   // Inflates and binds the layout
   @Override // Fragment
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
      // The view is inflated with no parent, so the container passed in is not used for layout
      // params.
      View inflate = getLayoutInflater().inflate(R.layout.fragment_synetor_change2, null, false);
      // i always holds the id being checked, so the exception at the end names the first missing
      // view.
      int i = R.id.mainViewPager;
      // Each lookup is by id under the inflated root; a null result ends the chain and falls
      // through to the throw at the end.
      ViewPager2 viewPager2 = (ViewPager2) AppUtils.findChildViewById(inflate, R.id.mainViewPager);
      if (viewPager2 != null) {
         i = R.id.newAddButton;
         Button button = (Button) AppUtils.findChildViewById(inflate, R.id.newAddButton);
         if (button != null) {
            i = R.id.newGoodAmountEditText;
            // Both WMS fields must be present: the amount field is checked first, then the good
            // field.
            TextInputEditTextWMS textInputEditTextWMS =
                  (TextInputEditTextWMS)
                        AppUtils.findChildViewById(inflate, R.id.newGoodAmountEditText);
            if (textInputEditTextWMS != null) {
               i = R.id.newGoodEditText;
               TextInputEditTextWMS textInputEditTextWMS2 =
                     (TextInputEditTextWMS)
                           AppUtils.findChildViewById(inflate, R.id.newGoodEditText);
               if (textInputEditTextWMS2 != null) {
                  // progressBarContainer and textViewProgressBar are looked up but never
                  // null-checked, so the layout may lack them.
                  FrameLayout frameLayout =
                        (FrameLayout)
                              AppUtils.findChildViewById(inflate, R.id.progressBarContainer);
                  // These three checks still set i, so an absent one is named in the exception
                  // even though its view is not kept.
                  i = R.id.textInputLayout2;
                  // textInputLayout2, textInputLayout3 and textLoading are only checked for
                  // presence and are not kept in the binding.
                  if (((TextInputLayout) AppUtils.findChildViewById(inflate, R.id.textInputLayout2))
                        != null) {
                     i = R.id.textInputLayout3;
                     if (((TextInputLayout)
                                 AppUtils.findChildViewById(inflate, R.id.textInputLayout3))
                           != null) {
                        i = R.id.textLoading;
                        if (((FrameLayout) AppUtils.findChildViewById(inflate, R.id.textLoading))
                              != null) {
                           TextView textView =
                                 (TextView)
                                       AppUtils.findChildViewById(inflate, R.id.textViewProgressBar);
                           i = R.id.tl;
                           TabLayout tabLayout =
                                 (TabLayout) AppUtils.findChildViewById(inflate, R.id.tl);
                           if (tabLayout != null) {
                              i = R.id.topAppBarV2;
                              Toolbar toolbar =
                                    (Toolbar) AppUtils.findChildViewById(inflate, R.id.topAppBarV2);
                              if (toolbar != null) {
                                 i = R.id.tvPositionName;
                                 TextView textView2 =
                                       (TextView)
                                             AppUtils.findChildViewById(inflate, R.id.tvPositionName);
                                 if (textView2 != null) {
                                 i = R.id.tvSecond;
                                 TextView textView3 =
                                       (TextView)
                                             AppUtils.findChildViewById(inflate, R.id.tvSecond);
                                 if (textView3 != null) {
                                    // tvStringValue1 is the view that later shows the price.
                                    i = R.id.tvStringValue1;
                                    TextView textView4 =
                                          (TextView)
                                                AppUtils.findChildViewById(
                                                      inflate, R.id.tvStringValue1);
                                    if (textView4 != null) {
                                       i = R.id.tvStringValue4;
                                       TextView textView5 =
                                             (TextView)
                                                   AppUtils.findChildViewById(
                                                         inflate, R.id.tvStringValue4);
                                       if (textView5 != null) {
                                          // binding becomes non-null only here, so any code that
                                          // reads it must run after onCreateView has returned a
                                          // view.
                                          this.binding =
                                                new FragmentDarkstoreChange2Binding(
                                                      (ConstraintLayout) inflate,
                                                      viewPager2,
                                                      button,
                                                      textInputEditTextWMS,
                                                      textInputEditTextWMS2,
                                                      tabLayout,
                                                      toolbar,
                                                      textView2,
                                                      textView3,
                                                      textView4,
                                                      textView5);
                                          // Price always shows two decimals, e.g. 12.5 gives
                                          // "12.50", using the default locale's separator. Planned
                                          // quantity shows 0 decimals for goodType "Штучный" and 3
                                          // otherwise, e.g. 1.25 gives "1.250".
                                          PortionTaskChange portionTaskChange = this.task;
                                          textView4.setText(
                                                String.format(
                                                      String.format(
                                                            "%%.%df",
                                                            Integer.valueOf(2)),
                                                      Double.valueOf(portionTaskChange.price)));
                                          ((TextView) this.binding.goodNameText)
                                                .setText(portionTaskChange.goodName);
                                          ((TextView) this.binding.goodDescriptionText)
                                                .setText(portionTaskChange.goodDescription);
                                          // commentClient is shown as given; the touch listener
                                          // set next decides what touching the comment does.
                                          this.binding.commentEditText.setText(
                                                portionTaskChange.commentClient);
                                          // The listener gets the task object itself, so it sees
                                          // any later in-place change made to the task.
                                          this.binding.commentEditText.setOnTouchListener(
                                                new CommentTouchListener(this, portionTaskChange));
                                          ((TextView) this.binding.qtyPlanText)
                                          .setText(String.format(String.format("%%.%df",
                                                  portionTaskChange.goodType.equals("Штучный") ? 0 : 3), Double.valueOf(portionTaskChange.qtyPlanNew)));
                                          // The good field's key and focus handling live in the
                                          // shared dispatcher classes, picked by kinds 8 and 4 and
                                          // given this fragment.
                                          this.binding.goodEditText.setOnKeyListener(new KeyPressListener(8, this));
                                          this.binding.goodEditText.setOnFocusChangeListener(new FocusDispatcher(4, this));
                                          ((Button) this.binding.addButton).setOnClickListener(new ClickHandler(this, 5, portionTaskChange));
                                          String goodUid = portionTaskChange.goodUid;
                                          // Created before loadGood is called and tied to this
                                          // fragment's lifecycle.
                                          this.pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), getLifecycle());
                                          DialogUtils.loadGood(goodUid, new ContactCallbackHandler(this, goodUid), new TaskCallbackHandler(this, 1));
                                   // The toolbar lines below hide menu items 0 and 3 by position,
                                   // so bottom_nav_menu_change_task2 needs at least four items or
                                   // getItem throws.
                                   this.sessionManager = AppState.getInstance();
                                   ((Toolbar) this.binding.toolbar).setTitle(R.string.title_change1);
                                          ((Toolbar) this.binding.toolbar)
                                                .setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
                                          ((Toolbar) this.binding.toolbar)
                                                .setNavigationOnClickListener(
                                                      new ClickDispatcher(5, this));
                                          ((Toolbar) this.binding.toolbar)
                                                .inflateMenu(R.menu.bottom_nav_menu_change_task2);
                                          ((Toolbar) this.binding.toolbar)
                                                .getMenu()
                                                .getItem(0)
                                                .setVisible(false);
                                          ((Toolbar) this.binding.toolbar)
                                                .getMenu()
                                                .getItem(3)
                                                .setVisible(false);
                                          ((Toolbar) this.binding.toolbar)
                                                .setOnMenuItemClickListener(
                                                      new TaskCallbackHandler(this, 4));
                                          // Called once all listeners are in place, with the good
                                          // field as the only entry.
                                          androidx.activity.result.c.focusFirstInput(new EditText[] {this.binding.goodEditText});
                                          return (ConstraintLayout) this.binding.root;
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
      // Reached only when a required view is absent. The resource name comes from the last id
      // stored in i.
      throw new NullPointerException(
         "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
   }

   /**
    * Records the chosen ware as the replacement, hides the keyboard and asks the host to show the
    * add-change screen. The host must be a TasksListSynetorChangeActivity, or the final cast
    * fails.
    */
   public final void applyWareChange(WareInfo wareInfo) {
      // The good field's clear runs first, before the task is touched.
      this.binding.goodEditText.clear();

      PortionTaskChange portionTaskChange = this.task;
      // The ware's uid becomes goodNewUid, the replacement good.
      portionTaskChange.goodNewUid = wareInfo.WareUID;
      // The ware's Qty becomes the actual new quantity; qtyPlanNew, shown in onCreateView, is left
      // as it was.
      portionTaskChange.qtyFactNew = wareInfo.Qty;

      // Each new choice resets approval to "no" and marks the task as changed, so an earlier
      // approval or no-change state does not carry over.
      portionTaskChange.approvedStatus = "no";
      portionTaskChange.noChange = false;

      // A later onCreate of this fragment reads its task from that same taskData.
      TaskChangeController taskChangeController = this.viewModel;
      // taskData takes setPortionTask's return value, not the task object itself.
      taskChangeController.taskData = taskChangeController.setPortionTask(portionTaskChange);

      // The keyboard is hidden only when a root view is found; the host is notified either way.
      View rootView = getView().getRootView();
      // getView() was already dereferenced above, so the fragment's view must exist when this
      // method is called; this check covers only the root. "input_method" is the value of
      // Context.INPUT_METHOD_SERVICE.
      if (rootView != null) {
         ((InputMethodManager) getActivity().getSystemService("input_method"))
               .hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      }

      ((TasksListSynetorChangeActivity) this.listener).showAddChange();
   }
}
