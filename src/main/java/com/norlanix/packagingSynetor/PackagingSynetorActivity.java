/*
 * Packaging screen for a task whose data is read from JSON held on App.instance. onCreate checks
 * eight required views, throwing a NullPointerException that names the first one absent, builds a
 * TaskListHolder and creates a Refresher controller. That controller is seeded, refreshed and then
 * used to fill the first list. The Refresher holds this activity as its view, and its state and
 * getTitleSuffix are read back by showMode and showPortion. showMode switches between a
 * container-scan layout, with the detail list and button shown, and a content-input layout with
 * them hidden. Enter on either input and taps on the toolbar menu and the button go to
 * ScanActionHandler or ClickDispatcher instances.
 */
package com.norlanix.packagingSynetor;

import app.dynamite.ModuleLoader;

import app.databinding.TaskListHolder;

import app.packaging.ScanActionHandler;
import app.packaging.NoOpClickListener;
import app.packaging.Refresher;

import app.ui2.BaseActivity;

import app.navigation.AppUtils;

import app.tasks.BarcodeAdapter;

import app.net.ClickDispatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.App;
import com.norlanix.R;
import com.norlanix.TaskData2;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class PackagingSynetorActivity extends BaseActivity {
    /** The presenter's state while the screen opens. */
    public static final int STATE = 1;


    /**
     * Assigned in onCreate after setContentView; showMode and showPortion read its state and title
     * suffix, so they must not run before that.
     */
    public Refresher controller;
    public TaskListHolder binding;
    /**
     * The title is the operation string followed by the subtitle in parentheses with no space, so
     * subtitle 5 gives "<operation title>(5)".
     */
    public final void setSubtitle(String subtitle) {
        String title = new String(this.getString(R.string.operation_packagingSynetor)+"("+subtitle+")");
        ((Toolbar)this.binding.toolbarView).setTitle(title);
    }
    public final void showMode(String subtitle, boolean scanVisible) {
        // State 1 takes precedence over scanVisible. Both lists, the container input, its layout
        // and the button become visible (0 is View.VISIBLE), the content input and its layout are
        // hidden (8 is View.GONE), and focus goes to the container input.
        if(this.controller.state == 1) {
            ((TextInputEditTextWMS)this.binding.containerView).setVisibility(0);
            ((TextInputLayout)this.binding.footerView).setVisibility(0);
            ((RecyclerView)this.binding.detailView).setVisibility(0);
            ((RecyclerView)this.binding.recyclerView).setVisibility(0);
            ((TextInputEditTextWMS)this.binding.contentView).setVisibility(8);
            ((TextInputLayout)this.binding.listContainer).setVisibility(8);
            ((Button)this.binding.labelView).setVisibility(0);
            ((TextInputEditTextWMS)this.binding.containerView).requestFocus();
            String title = new String(this.getString(R.string.operation_packagingSynetor)+"("+subtitle+")");
            ((Toolbar)this.binding.toolbarView).setTitle(title);
            return;
        }
        // Same layout as state 1 except that recyclerView's visibility is left as it was.
        if(scanVisible) {
            ((TextInputEditTextWMS)this.binding.containerView).setVisibility(0);
            ((TextInputLayout)this.binding.footerView).setVisibility(0);
            ((RecyclerView)this.binding.detailView).setVisibility(0);
            ((TextInputEditTextWMS)this.binding.contentView).setVisibility(8);
            ((TextInputLayout)this.binding.listContainer).setVisibility(8);
            ((Button)this.binding.labelView).setVisibility(0);
            ((TextInputEditTextWMS)this.binding.containerView).requestFocus();
            String scanTitle = new String(this.getString(R.string.operation_packagingSynetor)+"("+subtitle+")");
            ((Toolbar)this.binding.toolbarView).setTitle(scanTitle);
            // Past this return, the remaining case hides the container input, its layout, the
            // detail list and the button, shows the content input and its layout, leaves
            // recyclerView untouched and resets the title to the bare operation string. For
            // example, state 2 with scanVisible false ends there.
            return;
        }

        ((TextInputEditTextWMS)this.binding.containerView).setVisibility(8);
        ((TextInputLayout)this.binding.footerView).setVisibility(8);
        ((RecyclerView)this.binding.detailView).setVisibility(8);
        ((TextInputEditTextWMS)this.binding.contentView).setVisibility(0);
        ((TextInputLayout)this.binding.listContainer).setVisibility(0);
        ((Button)this.binding.labelView).setVisibility(8);
        ((Toolbar)this.binding.toolbarView).setTitle(R.string.operation_packagingSynetor);
    }
    /** Shows the wares of the scanned container in the second list. */
    public final void showPortion(List items, boolean scanVisible) {
        ((RecyclerView)this.binding.detailView).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)this.binding.detailView).setAdapter(new BarcodeAdapter(2, items));
        // A new LinearLayoutManager and BarcodeAdapter replace the previous ones on each call;
        // showMode then re-applies the layout chosen by the controller's state and scanVisible,
        // using the current suffix.
        showMode(this.controller.getTitleSuffix(), scanVisible);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Inflated without a parent; the root is later cast to ConstraintLayout and becomes the
        // content view.
        View view = getLayoutInflater().inflate(2131492948, null, false);
        // id reported when a required view is missing
        int missingId = 2131296569;
        // missingId is reassigned just before each required lookup; the first null result skips to
        // the end, where its resource name goes into the exception.
        TextInputEditTextWMS firstInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296569);
        if (firstInput != null) {
            missingId = 2131296571;
            TextInputLayout firstInputLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296571);
            if (firstInputLayout != null) {
                missingId = 2131296620;
                Button button = (Button) AppUtils.findChildViewById(view, 2131296620);
                if (button != null) {
                    Guideline guideline = (Guideline) AppUtils.findChildViewById(view, 2131296842);
                    missingId = 2131297139;
                    RecyclerView firstList = (RecyclerView) AppUtils.findChildViewById(view, 2131297139);
                    if (firstList != null) {
                        missingId = 2131297140;
                        RecyclerView secondList = (RecyclerView) AppUtils.findChildViewById(view, 2131297140);
                        if (secondList != null) {
                            missingId = 2131297470;
                            Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(view, 2131297470);
                            if (toolbar != null) {
                                missingId = 2131297591;
                                TextInputEditTextWMS secondInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131297591);
                                if (secondInput != null) {
                                    missingId = 2131297593;
                                    TextInputLayout secondInputLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131297593);
                                    if (secondInputLayout != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new TaskListHolder(root, firstInput, firstInputLayout, button, firstList, secondList, toolbar, secondInput, secondInputLayout);
                                        setContentView(root);
                                        // Created after setContentView and before any listener is
                                        // attached, so handlers that fire later find controller
                                        // already set.
                                        this.controller = new Refresher(this, new ModuleLoader(14));

                                        ((Toolbar)this.binding.toolbarView).setNavigationIcon(R.drawable.arrow_back_24px);
                                        ((Toolbar)this.binding.toolbarView).setNavigationOnClickListener(new NoOpClickListener());
                                        ((Toolbar)this.binding.toolbarView).inflateMenu(R.menu.menu_task_packaging_synetor);
                                        ((Toolbar)this.binding.toolbarView).setOnMenuItemClickListener(new ScanActionHandler(this,0));
                                        ((Toolbar)this.binding.toolbarView).setTitle(R.string.operation_packagingSynetor);
                                        this.getIntent();
                                        Refresher refresher = this.controller;
                                        // Task data comes from the JSON stored on App.instance; it
                                        // and state 1 are assigned before createTaskState and
                                        // refresh run.
                                        refresher.taskData = (TaskData2) c.loadTypedValue(TaskData2.class, App.instance.taskDataJson);
                                        refresher.state = 1;
                                        refresher.taskState = refresher.createTaskState();
                                        refresher.refresh();
                                        // barcodes is read only after refresh, so the first list
                                        // shows whatever the refresh left in it.
                                        ArrayList barcodes = refresher.barcodes;
                                        // The cast requires the activity held by the Refresher to
                                        // be a PackagingSynetorActivity.
                                        PackagingSynetorActivity activity = (PackagingSynetorActivity) refresher.view;
                                        ((RecyclerView)(activity).binding.recyclerView).setLayoutManager(new LinearLayoutManager(activity));
                                        ((RecyclerView)(activity).binding.recyclerView).setAdapter(new BarcodeAdapter(2,barcodes));
                                        // Sets the suffixed title, which showMode sets again at
                                        // the end. Listeners follow: contentView's Enter goes to
                                        // ScanActionHandler 1, containerView's to handler 2, the
                                        // menu already went to handler 0, and the button goes to
                                        // ClickDispatcher 18.
                                        activity.setSubtitle(refresher.getTitleSuffix());
                                        ((TextInputEditTextWMS)this.binding.contentView).setOnEnterListener(new ScanActionHandler(this,1));
                                        ((TextInputEditTextWMS)this.binding.containerView).setOnEnterListener(new ScanActionHandler(this,2));
                                        ((Button)this.binding.labelView).setOnClickListener(new ClickDispatcher(18, this));
                                        ((TextInputEditTextWMS)this.binding.contentView).requestFocus();
                                        // If state is still 1, showMode takes its first branch,
                                        // showing the container layout and moving focus to
                                        // containerView, which overrides the focus request just
                                        // made on contentView.
                                        this.showMode(this.controller.getTitleSuffix(), false);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; missingId names that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
