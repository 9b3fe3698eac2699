/*
 * Shows the tare containers found in the WareLine records passed in the "OperationData" extra, and
 * returns a list of containers to the caller through finishWithResult. onCreate binds the layout's
 * views and parses the lines. It then folds the lines into one entry per tare, hands the result to
 * the TareContainerState presenter, and switches the screen between a list mode and an input mode
 * according to the "simpleChoiceMode" extra. finishWithResult is the exit path: it packs the list
 * into the result intent and closes the activity.
 */
package com.norlanix.containersPurpose;

import app.ui.listeners.ClickListener;
import app.ui.listeners.TareContainerState;
import app.ui.listeners.KeyPressListener;

import app.tasks.BarcodeAdapter;

import app.ui2.BaseActivity;

import app.navigation.AppUtils;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.WareLine;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;

import bindings.ActivityBinding;

public class ContainerPurposeActivity extends BaseActivity {
   public static final int DEFAULT_STATE;
   /**
    * Set in onCreate only after every required view has been found; the listeners and the mode
    * switch reach the views through it.
    */
   public ActivityBinding binding;
   /**
    * Created first in onCreate; its plainIds, containers, commitFlag and comment fields are all
    * filled during that same call.
    */
   public TareContainerState presenter;

   static {
      DEFAULT_STATE = 0;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.presenter = new TareContainerState(this);
      View root = getLayoutInflater().inflate(2131492897, null, false);
      // missingId is moved to each view's ID just before that view is looked up, so when a lookup
      // returns null the exception at the end names that view. For example, if only the second
      // button is absent, the message is built from 2131296419.
      int missingId = 2131296415;
      Button firstButton = (Button) AppUtils.findChildViewById(root, 2131296415);
      if (firstButton != null) {
         missingId = 2131296419;
         Button secondButton = (Button) AppUtils.findChildViewById(root, 2131296419);
         if (secondButton != null) {
            missingId = 2131296569;
            TextInputEditTextWMS inputText = (TextInputEditTextWMS) AppUtils.findChildViewById(root, 2131296569);
            if (inputText != null) {
               missingId = 2131296570;
               // The TextInputLayout must exist but is not kept in the binding.
               if ((TextInputLayout) AppUtils.findChildViewById(root, 2131296570) != null) {
                  missingId = 2131297293;
                  RecyclerView tareList = (RecyclerView) AppUtils.findChildViewById(root, 2131297293);
                  if (tareList != null) {
                     missingId = 2131297393;
                     TextView textView = (TextView) AppUtils.findChildViewById(root, 2131297393);
                     if (textView != null) {
                        missingId = 2131297394;
                        NestedScrollView scrollView = (NestedScrollView) AppUtils.findChildViewById(root, 2131297394);
                        if (scrollView != null) {
                           missingId = 2131297467;
                           Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(root, 2131297467);
                           if (toolbar != null) {
                              // The inflated root itself is taken as the ConstraintLayout and
                              // becomes the content view.
                              ConstraintLayout layout = (ConstraintLayout) root;
                              this.binding = new ActivityBinding(layout, firstButton, secondButton, inputText, tareList, textView, scrollView, toolbar);
                              setContentView(layout);
                              TareContainerState populator = this.presenter;
                              // Both lists start empty and are replaced below once the extras are
                              // parsed.
                              populator.plainIds = new ArrayList<>();
                              populator.containers = new ArrayList<>();
                              ((TextInputEditTextWMS) this.binding.inputText).setOnKeyListener(new KeyPressListener(0, this));
                              ((Button) this.binding.commitButton).setOnClickListener(new ClickListener(this, 0));
                              ((Button) this.binding.cancelButton).setOnClickListener(new ClickListener(this, 1));
                              BaseBundle extras = getIntent().getExtras();
                              // Precondition: the starting intent must carry extras holding an
                              // "OperationData" string, because extras is used here and below
                              // without a null check.
                              WareLine[] lines = (WareLine[]) c.loadTypedValue(WareLine[].class, extras.getString("OperationData"));
                              // plainIds is built from every parsed line, including the lines the
                              // loop below skips.
                              populator.plainIds = android.support.v4.media.session.a_2.b(lines);
                              // Sum the quantities per tare and task, then per tare
                              ArrayList<ContainerPurposeRepository$TableTareContainer> taskTotals = new ArrayList<>();
                              ArrayList<ContainerPurposeRepository$TableTareContainer> totals = new ArrayList<>();
                              for (WareLine line : lines) {
                                 // Lines whose tare guid is empty are left out of both totals.
                                 if (!line.guid_Tare.equals("")) {
                                    ContainerPurposeRepository$TableTareContainer taskTotal = new ContainerPurposeRepository$TableTareContainer(line.guid_Task_Tare, line.guid_Tare, line.name_Tare, line.qty_refrigerant_Tare, "", "");
                                    // Matching relies on the task and tare guids. A match adds only
                                    // its quantity, so qtyTare stays 1.0. Example: quantities 2 and
                                    // 3 in one group give 5 with count 1.
                                    if (taskTotals.contains(taskTotal)) {
                                       taskTotals.get(taskTotals.indexOf(taskTotal)).qtyRefrigerantTare += taskTotal.qtyRefrigerantTare;
                                    } else {
                                       taskTotals.add(taskTotal);
                                    }
                                 }
                              }
                              Iterator<ContainerPurposeRepository$TableTareContainer> iterator = taskTotals.iterator();
                              while (iterator.hasNext()) {
                                 // Each per-task entry is read for its tare fields only;
                                 // its task guid is dropped.
                                 ContainerPurposeRepository$TableTareContainer taskTotal = iterator.next();
                                 // Every total has "" as its task guid, so contains and indexOf
                                 // here match on the tare guid alone.
                                 ContainerPurposeRepository$TableTareContainer total = new ContainerPurposeRepository$TableTareContainer("", taskTotal.guidTare, taskTotal.nameTare, taskTotal.qtyRefrigerantTare, "", "");
                                 // Copies the count from the first pass, which is always 1.0 there
                                 // because that pass adds only quantities, so each folded task
                                 // adds exactly one.
                                 total.qtyTare = taskTotal.qtyTare;
                                 // Merging adds both quantity and qtyTare, so qtyTare becomes the
                                 // number of per-task entries folded in. Example: 5 and 2 from two
                                 // tasks give 7 with count 2.
                                 if (totals.contains(total)) {
                                    ContainerPurposeRepository$TableTareContainer existing = totals.get(totals.indexOf(total));
                                    existing.qtyRefrigerantTare += total.qtyRefrigerantTare;
                                    existing.qtyTare += total.qtyTare;
                                    continue;
                                 }
                                 totals.add(total);
                              }
                              // totals holds one entry per distinct tare guid, in the order each
                              // tare first appears in the lines.
                              populator.containers = totals;
                              populator.refreshDisplay(this);
                              // A missing "simpleChoiceMode" counts as true, so list mode is the
                              // default; a missing "uidPortionTask" gives an empty comment.
                              this.presenter.commitFlag = extras.getBoolean("simpleChoiceMode", true);
                              this.presenter.comment = extras.getString("uidPortionTask", "");
                              ((Toolbar) this.binding.toolbar).setTitle(getString(2131886747));
                              // Visibility 0 is VISIBLE and 8 is GONE. List mode shows the
                              // containers through a BarcodeAdapter and hides the cancel button,
                              // the input field and the scroll view; the other mode shows those
                              // views and hides the list.
                              if ((Boolean) this.presenter.commitFlag) {
                                 ((RecyclerView) this.binding.listTareContainers).setVisibility(0);
                                 ((Button) this.binding.cancelButton).setVisibility(8);
                                 ((TextInputEditTextWMS) this.binding.inputText).setVisibility(8);
                                 ((NestedScrollView) this.binding.scrollviewCancel).setVisibility(8);
                                 ((RecyclerView) this.binding.listTareContainers).setLayoutManager(new LinearLayoutManager(this));
                                 ((RecyclerView) this.binding.listTareContainers).setAdapter(new BarcodeAdapter(1, (ArrayList) this.presenter.containers));
                                 ((Button) this.binding.commitButton).setText(getText(2131886535));
                              } else {
                                 ((RecyclerView) this.binding.listTareContainers).setVisibility(8);
                                 ((Button) this.binding.cancelButton).setVisibility(0);
                                 ((TextInputEditTextWMS) this.binding.inputText).setVisibility(0);
                                 ((NestedScrollView) this.binding.scrollviewCancel).setVisibility(0);
                              }
                              // The success path ends here; failing any of the nested checks falls
                              // through to the throw below.
                              return;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; getResourceName turns missingId into its
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   /**
    * resData is a raw list, so every element must be a TableTareContainer or the copy into the
    * typed array fails. The data goes back under "OperData" together with the sendCancel flag and
    * result code 1337, and the activity then finishes.
    */
   public final void finishWithResult(ArrayList resData, Boolean sendCancel) {
      Intent intent = new Intent(this, ContainerPurposeActivity.class);
      ContainerPurposeRepository$TableTareContainer[] resArray = new ContainerPurposeRepository$TableTareContainer[resData.size()];
      resData.toArray(resArray);
      intent.putExtra("OperData", c.toJson(resArray));
      intent.putExtra("sendCancel", sendCancel);
      setResult(1337, intent);
      finish();
   }
}
