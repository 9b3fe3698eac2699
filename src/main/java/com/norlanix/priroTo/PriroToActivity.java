/*
 * Lets the user build a list of resource assignments and then either store it or pass it on.
 * onCreate wires the views and creates a WorkDistributor presenter whose activity field points
 * back here. In collaborative mode (the "isCollab" extra) it fills the list from the "settings"
 * extra and restores the saved remember choice, then starts a DispatchTask on a new thread. The
 * button handlers read and change the presenter's state along with the ItemAdapter's items and
 * selectedPosition. onDestroy clears the presenter's activity reference.
 */
package com.norlanix.priroTo;

import androidx.appcompat.app.AlertDialog;
import priroto.PriroToView;
import app.priroto.ResourceCallback;
import app.priroto.ResourceEntryFragment;
import app.priroto.WorkDistributor;

import app.net.ClickDispatcher;
import app.net.ErrorHandler;

import app.tasks.DispatchTask;

import app.tasks2.DialogClickHandler;
import app.tasks2.DialogDismissListener;
import app.tasks2.ItemAdapter;
import app.tasks2.TaskRunnable;

import app.ui2.BaseActivity;

import app.dynamite.ModuleLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.ListValueHolder;
import com.norlanix.NavigationDrawerController;
import com.norlanix.NavigationLeftWMS;
import com.norlanix.ResourceAssignment;
import com.norlanix.UserInfo;
import com.norlanix.ItemUnitInfo;
import com.norlanix.view.AppBarLayoutWMS;

import java.util.ArrayList;

import androidx.recyclerview.widget.DividerItemDecoration;


public class PriroToActivity extends BaseActivity implements PriroToView, ResourceCallback {
   public static final int DEFAULT_STATE;
   public WorkDistributor presenter;
   public ItemAdapter adapter;
   public Button commitButton;
   public DrawerLayout drawerLayout;
   public TextView infoText;
   public NavigationLeftWMS navigationView;
   public CheckBox rememberCheckBox;
   public Button removeButton;
   public Toolbar toolbar;

   static {
      DEFAULT_STATE = 0;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(2131492893);
      new ModuleLoader(4);
      WorkDistributor distributor = new WorkDistributor();
      // activity must be set before the presenter is used below, because the presenter reaches the
      // intent and every view through this field.
      distributor.activity = this;
      this.presenter = distributor;
      RecyclerView list = (RecyclerView) findViewById(2131297138);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      list.setLayoutManager(layoutManager);
      list.addItemDecoration(new DividerItemDecoration(list.getContext(), layoutManager.getOrientation()));
      // The adapter starts with an empty list, which later code fills in place through its items
      // field.
      this.adapter = new ItemAdapter(new ArrayList<>(), new ErrorHandler(3, this), 1);
      list.setAdapter(this.adapter);
      this.rememberCheckBox = (CheckBox) findViewById(2131296534);
      this.commitButton = (Button) findViewById(2131297145);
      this.removeButton = (Button) findViewById(2131296553);
      this.infoText = (TextView) findViewById(2131297429);
      this.drawerLayout = (DrawerLayout) findViewById(2131296631);
      ((AppBarLayoutWMS) findViewById(2131297475)).setupToolbar(this.drawerLayout, 0, false);
      Toolbar topAppbar = (Toolbar) findViewById(2131297474);
      this.toolbar = topAppbar;
      topAppbar.setNavigationOnClickListener(new ClickDispatcher(6, this));
      // Needs drawerLayout and toolbar, so it must come after both lookups.
      this.navigationView = new NavigationDrawerController(this, this.drawerLayout, this.toolbar).bindNavigationView();
      WorkDistributor current = this.presenter;
      Intent intent = current.activity.getIntent();
      current.isCollab = intent.getBooleanExtra("isCollab", false);
      // Collaborative mode shows the saved settings instead of the work types
      if (current.isCollab) {
         current.resourceItems = intent.getParcelableArrayListExtra("settings");
         ArrayList entities = android.support.v4.media.session.a_2.r(current.activity, current.resourceItems);
         ItemAdapter itemAdapter = current.activity.adapter;
         ArrayList items = itemAdapter.items;
         // The old size is read before clear so that the removal notice covers exactly the rows
         // that were shown; the new rows are then announced starting at 0.
         int size = items.size();
         items.clear();
         itemAdapter.notifyItemRangeRemoved(0, size);
         items.addAll(entities);
         itemAdapter.notifyItemRangeInserted(0, entities.size());
         // Remove is enabled only when the loaded settings produced at least one item.
         current.activity.removeButton.setEnabled(!current.activity.adapter.items.isEmpty());
         current.activity.infoText.setText(2131886690);
         current.activity.setTitle(2131886623);
         Context context = current.activity;
         // Mode 0 is MODE_PRIVATE; the remember choice defaults to false when it has never been
         // saved.
         current.confirmed = context.getSharedPreferences("works", 0).getBoolean("rememberChoosing", false);
         current.activity.rememberCheckBox.setChecked(current.confirmed);
      } else {
         current.activity.setTitle(2131886605);
      }
      // 8 is GONE and 0 is VISIBLE, so the remember checkbox appears only in collaborative mode.
      current.activity.rememberCheckBox.setVisibility(!current.isCollab ? 8 : 0);
      Handler handler = new Handler();
      // onCreate runs on the main thread, so the no-argument Handler given to the task is bound to
      // the main looper.
      new Thread(new DispatchTask(current, 3, handler)).start();
   }

   public void onRememberChoosingClick(View view) {
      // The value is kept only in the presenter; it reaches preferences when a collaborative
      // commit saves it.
      this.presenter.confirmed = this.rememberCheckBox.isChecked();
   }

   public void onAddButtonClick(View view) {
      WorkDistributor distributor = this.presenter;
      ResourceEntryFragment fragment = new ResourceEntryFragment();
      Bundle bundle = new Bundle();
      // The fragment always gets the current work items, plus the settings in collaborative mode
      // or the operations list otherwise.
      bundle.putParcelableArrayList("resources", distributor.workItems);
      bundle.putBoolean("isCollab", distributor.isCollab);
      if (distributor.isCollab) {
         bundle.putParcelableArrayList("settings", distributor.resourceItems);
      } else {
         bundle.putParcelableArrayList("workTypes", distributor.operations);
      }
      fragment.setArguments(bundle);
      fragment.show(distributor.activity.getSupportFragmentManager(), null);
   }

   @Override
   public final void onBackPressed() {
      // 8388611 and 8388613 are Gravity.START and Gravity.END, so Back first closes a drawer open
      // on either side.
      if (this.drawerLayout.isDrawerOpen(8388611) || this.drawerLayout.isDrawerOpen(8388613)) {
         this.drawerLayout.closeDrawers();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public final void setTitle(int titleId) {
      // toolbar is assigned only in onCreate, so any setTitle call must come after that
      // assignment, or toolbar is still null.
      super.setTitle(titleId);
      this.toolbar.setTitle(titleId);
   }

   public final void addWorkItem(UserInfo resource, ItemUnitInfo workType, float quantity, String comment) {
      WorkDistributor distributor = this.presenter;
      ResourceAssignment item;
      if (distributor.isCollab) {
         // In collaborative mode the amount comes from distribute, and the quantity passed in is
         // ignored.
         int amount = distributor.distribute(workType, comment, 1);
         item = new ResourceAssignment(resource, workType, amount, comment);
      } else {
         item = new ResourceAssignment(resource, workType, quantity, comment);
      }
      ItemAdapter itemAdapter = distributor.activity.adapter;
      ArrayList items = itemAdapter.items;
      items.add(item);
      // position is the new last index, used for both the insert notice and the selection.
      int position = items.size() - 1;
      itemAdapter.notifyItemRangeInserted(position, 1);
      // Move the selection to the newly added item
      ItemAdapter selectionAdapter = distributor.activity.adapter;
      // The previously selected row is refreshed first so that it redraws as unselected, then the
      // new row is refreshed.
      selectionAdapter.notifyItemChanged(selectionAdapter.selectedPosition);
      selectionAdapter.selectedPosition = position;
      selectionAdapter.notifyItemChanged(position);
      // Once at least one item is present, commit and remove become usable.
      distributor.activity.commitButton.setEnabled(true);
      distributor.activity.removeButton.setEnabled(true);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The drawer menu is refreshed each time the screen returns to the foreground.
      this.presenter.activity.navigationView.refreshMenu();
   }

   @Override
   public final void onDestroy() {
      // Clears the back reference, so any code using the presenter after this point finds activity
      // null.
      this.presenter.activity = null;
      super.onDestroy();
   }

   public void onCommitButtonClick(View view) {
      WorkDistributor distributor = this.presenter;
      PriroToActivity activity = distributor.activity;
      ArrayList items = activity.adapter.items;
      if (distributor.isCollab) {
         boolean remember = distributor.confirmed;
         ListValueHolder holder = new ListValueHolder();
         holder.setValue(items);
         // A collaborative commit wraps the items in a ListValueHolder and stores the resulting
         // string under "workData" with the remember flag; apply writes in the background, so
         // finish does not wait for it.
         String json = c.toJson(holder);
         activity.getSharedPreferences("works", 0).edit().putString("workData", json).putBoolean("rememberChoosing", remember)
               .apply();
         distributor.activity.finish();
      } else {
         // Otherwise the work goes to a TaskRunnable posted on the main thread's queue, so it runs
         // after this click handler returns.
         new Handler().post(new TaskRunnable(activity, items, distributor, 1));
      }
   }

   public void onRemoveButtonClick(View view) {
      WorkDistributor distributor = this.presenter;
      ItemAdapter itemAdapter = distributor.activity.adapter;
      int selected = itemAdapter.selectedPosition;
      // -1 means nothing is selected, so the button does nothing.
      if (selected == -1) {
         return;
      }
      // The main entry cannot be removed
      if ("\u041e\u0441\u043d\u043e\u0432\u043d\u0430\u044f".equals((selected == -1 ? null : (ResourceAssignment) itemAdapter.items.get(selected)).dest)) {
         Context context = distributor.activity;
         // The entry is kept, and an info dialog shows the message instead.
         c.showInfoDialog(context.getString(2131886295, new Object[0]), context);
      } else {
         // Any other entry needs confirmation; only the positive button's handler receives the
         // distributor.
         AlertDialog.Builder builder = new AlertDialog.Builder(distributor.activity, 0);
         builder.setMessage(2131886292);
         builder.setNegativeButton(2131886398, new DialogDismissListener(1));
         builder.setPositiveButton(2131886293, new DialogClickHandler(1, distributor));
         builder.show();
      }
   }
}
