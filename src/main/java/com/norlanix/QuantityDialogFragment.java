/*
 * Builds a quantity entry dialog with an optional unit choice and portable printer choice.
 * newInstance packs the starting values into the arguments, and onAttach stores the host
 * BaseActivity. onCreateDialog needs both: it inflates and binds the layout, decodes the
 * arguments, builds the AlertDialog and wires listeners, most of which receive this fragment.
 * onDestroyView drops the binding and activity. Unit and printer choices end up in unit and
 * selectedPrinter, updated by UnitChangeConsumer, and the amount starts in qty.
 */
package com.norlanix;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import androidx.activity.result.c;
import app.databinding.TaskListHolder;
import app.tasks2.DialogDismissListener;
import app.compat.ActivityHost;
import androidx.appcompat.app.AlertDialog;
import app.ui2.BaseActivity;
import app.navigation.AppUtils;
import app.net.TextWatcherAdapter;

public class QuantityDialogFragment extends ActivityHost {
    /**
     * Valid only between onCreateDialog and onDestroyView; UnitChangeConsumer reaches the views
     * through it, so it must not run after the view is gone.
     */
    public TaskListHolder binding;
    /**
     * Assigned in onAttach and used by onCreateDialog for inflation and the builder, so attachment
     * must come first.
     */
    public BaseActivity activity;
    public AlertDialog alertDialog;
    /**
     * Not part of the arguments, so onCreateDialog does not restore it.
     */
    public SelectionCallback callback;
    /**
     * Boxed; UnitChangeConsumer skips rescaling while it is null. Read from "qty" with a default
     * of 1.
     */
    public Long qty;
    public long maxQty;
    /**
     * When null, the unit row is hidden and its views get no click listeners.
     */
    public List units;
    public BarcodeItem unit;
    public List portablePrinters;
    /**
     * Becomes "Default" when no printers are given; otherwise it starts as the first printer, and
     * UnitChangeConsumer mode 1 replaces it on a new choice.
     */
    public String selectedPrinter;

    /**
     * Numbers go into the Bundle directly, while units, unit and printers are stored as strings
     * from c.toJson. The callback is held only on this instance, not in the arguments.
     */
    public static QuantityDialogFragment newInstance(long qty, long maxQty, List units, BarcodeItem unit, String[] portablePrinters, SelectionCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putLong("qty", qty);
        bundle.putLong("maxQty", maxQty);
        bundle.putString("units", c.toJson(units));
        bundle.putString("unit", c.toJson(unit));
        bundle.putString("portablePrinters", c.toJson(portablePrinters));
        QuantityDialogFragment fragment = new QuantityDialogFragment();
        fragment.callback = callback;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears view and host references once the view is destroyed, so later use of binding throws
     * NullPointerException instead of touching old views.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        this.activity = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        View inflate = LayoutInflater.from(this.activity).inflate(2131493015, null, false);
        // Before each lookup i is set to the id being looked up, so when a view is missing, the
        // NullPointerException at the end names that id's resource.
        int i = 2131296754;
        TextInputEditTextWMS textInputEditTextWMS = (TextInputEditTextWMS) AppUtils.findChildViewById(inflate, 2131296754);
        if (textInputEditTextWMS != null) {
            i = 2131296976;
            LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, 2131296976);
            if (linearLayout != null) {
                i = 2131296977;
                TextInputLayout textInputLayout = (TextInputLayout) AppUtils.findChildViewById(inflate, 2131296977);
                if (textInputLayout != null) {
                    i = 2131296985;
                    LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(inflate, 2131296985);
                    if (linearLayout2 != null) {
                        i = 2131297531;
                        TextView textView = (TextView) AppUtils.findChildViewById(inflate, 2131297531);
                        if (textView != null) {
                            i = 2131297532;
                            TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, 2131297532);
                            if (textView2 != null) {
                                i = 2131297561;
                                TextView textView3 = (TextView) AppUtils.findChildViewById(inflate, 2131297561);
                                if (textView3 != null) {
                                    i = 2131297563;
                                    TextView textView4 = (TextView) AppUtils.findChildViewById(inflate, 2131297563);
                                    if (textView4 != null) {
                                        // The TextInputLayout is only checked for presence; the
                                        // binding keeps the root and the seven other views.
                                        this.binding = new TaskListHolder((LinearLayout) inflate, textInputEditTextWMS, linearLayout, linearLayout2, textView, textView2, textView3, textView4);
                                        BaseBundle arguments = getArguments();
                                        // Missing "qty" or "maxQty" keys default to 1.
                                        this.qty = Long.valueOf(arguments.getLong("qty", 1));
                                        this.maxQty = arguments.getLong("maxQty", 1);
                                        // These strings were written by c.toJson in newInstance,
                                        // so the element types given here must match what was
                                        // stored there.
                                        this.units = (List) c.loadListOf(BarcodeItem.class, arguments.getString("units"));
                                        this.unit = (BarcodeItem) c.loadTypedValue(BarcodeItem.class, arguments.getString("unit"));
                                        this.portablePrinters = (List) c.loadListOf(String.class, arguments.getString("portablePrinters"));
                                        // Theme 0 makes the builder use the context's default
                                        // alert dialog theme.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity, 0);
                                        LinearLayout linearLayout3 = (LinearLayout) this.binding.containerView;
                                        alertDialogBuilder.setView(linearLayout3);
                                        alertDialogBuilder.setTitle(2131886277);
                                        // Cancelable, so a back press closes the dialog without
                                        // either button's handler.
                                        alertDialogBuilder.setCancelable(true);
                                        alertDialogBuilder.setPositiveButton(2131886696, new DialogClickHandler(5, this));
                                        alertDialogBuilder.setNegativeButton(2131886487, new DialogDismissListener(6));
                                        this.alertDialog = alertDialogBuilder.create();
                                        this.alertDialog.setOnShowListener(new DialogShowListener(0, this));
                                        // Without units the footer row is hidden (visibility 8 is
                                        // GONE); otherwise the unit text and the toolbar view
                                        // share one DialogClickListener in mode 0.
                                        if (this.units == null) {
                                            ((LinearLayout) this.binding.footerView).setVisibility(8);
                                        } else {
                                            DialogClickListener dialogClickListener = new DialogClickListener(this, 0);
                                            ((TextView) this.binding.detailView).setOnClickListener(dialogClickListener);
                                            ((TextView) this.binding.toolbarView).setOnClickListener(dialogClickListener);
                                        }
                                        List list = this.portablePrinters;
                                        // A null or empty printer list hides the printer row;
                                        // otherwise the first printer is preselected and shown,
                                        // and its label and the recycler view share
                                        // DialogClickListener mode 1.
                                        if (list == null || list.size() == 0) {
                                            ((LinearLayout) this.binding.listContainer).setVisibility(8);
                                            this.selectedPrinter = "Default";
                                        } else {
                                            this.selectedPrinter = (String) this.portablePrinters.get(0);
                                            ((TextView) this.binding.labelView).setText(this.selectedPrinter);
                                            DialogClickListener dialogClickListener2 = new DialogClickListener(this, 1);
                                            ((TextView) this.binding.labelView).setOnClickListener(dialogClickListener2);
                                            ((TextView) this.binding.recyclerView).setOnClickListener(dialogClickListener2);
                                        }
                                        ((TextInputEditTextWMS) this.binding.contentView).addTextChangedListener(new TextWatcherAdapter(8, this));
                                        return this.alertDialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
    }
}
