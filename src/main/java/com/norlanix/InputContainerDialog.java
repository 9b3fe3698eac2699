/*
 * Builds an "Input container" alert dialog from the dialog_input_container layout. onAttach must
 * run before onCreateDialog because it stores the host activity, which inflation and the dialog
 * builder need. onCreateDialog checks that the container input, its layout and the container list
 * all exist, binds them, gives the input focus and a key listener, and adds a close button and a
 * select button, the latter with a handler that receives this fragment. onDestroyView drops the
 * binding and the activity so that neither outlives the view.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.ActivityHost;
import app.tasks2.DialogDismissListener;
import app.tasks2.ViewBinder;
import app.net.ListenerDispatcher;
import app.navigation.AppUtils;

import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class InputContainerDialog extends ActivityHost {
    public ViewBinder binding;
    public AppCompatActivity activity;

    public ArrayList containerList;
    public Button positiveButton;
    public ListenerDispatcher adapterFactory;
    public OperationCallbacks presenter;
    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        // After this, the fields are null until onAttach and onCreateDialog run again, so nothing
        // may use them between those points.
        binding=null;
        activity=null;
    }
    @Override
    public final Dialog onCreateDialog (Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A fresh empty list is made on every dialog creation, so containers from an earlier
        // dialog are not kept.
        containerList=new ArrayList<>();
        // A null root means the inflated view gets no layout parameters from a parent; the
        // AlertDialog hosts it instead.
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_input_container,null,false);
        // id of the view reported if it is missing from the layout
        int missingId=R.id.container_input;
        TextInputEditTextWMS containerInput=(TextInputEditTextWMS)AppUtils.findChildViewById(view,R.id.container_input);
        if (containerInput!=null) {
            // Each view that is found moves missingId on to the next required one, so the
            // exception below names the first one absent; for example, a layout that lacks only
            // the list reports container_list.
            missingId=R.id.container_input_layout;
            if ((TextInputLayout)AppUtils.findChildViewById(view,R.id.container_input_layout)!=null) {
                missingId=R.id.container_list;
                RecyclerView containerRecycler=(RecyclerView)AppUtils.findChildViewById(view,R.id.container_list);
                if (containerRecycler!=null) {
                    // The casts below show that binding.second is the container input and
                    // binding.third the root ConstraintLayout.
                    binding=new ViewBinder((ConstraintLayout)view,containerInput,containerRecycler,7);
                    containerInput.requestFocus();
                    ((TextInputEditTextWMS)binding.second).setOnKeyListener(new DispatchingKeyListener(4,this));
                    AlertDialog.Builder builder =new AlertDialog.Builder(activity,0);
                    builder.setView((ConstraintLayout)binding.third);
                    builder.setTitle("Input container");
                    builder.setCancelable(true);
                    builder.setNegativeButton(R.string.close,new DialogDismissListener(6));
                    builder.setPositiveButton(R.string.select,new DialogClickHandler(1   ,this));
                    AlertDialog dialog=builder.create();
                    dialog.setOnShowListener(new DialogFocusOnShowListener(this,dialog));
                    return dialog;
                }
            }
        }
        // This point is reached only when a required view is missing; getResourceName gives the
        // full resource name of that id for the message.
        String resourceName=view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a AppCompatActivity. Any other context throws ClassCastException here.
        activity=(AppCompatActivity)context;
    }
}
