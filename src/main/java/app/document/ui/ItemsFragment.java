/*
 * Builds the items page of the new-document screen. It inflates the layout, checks every required
 * view, keeps the three buttons, the two inputs and the list in an ActivityBinding, and wires them
 * to this package's item listeners. The controller comes from the hosting NewDocumentActivity in
 * onAttach, before the view exists, and the listeners read it through this fragment when they
 * fire. The quantity input is limited to the number input type and given a DecimalDigitsFilter.
 */
package app.document.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.R;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import bindings.ActivityBinding;
import app.navigation.AppUtils;
import app.gs1.DecimalDigitsFilter;
import app.wms.view.WmsController;

public class ItemsFragment
    extends Fragment
{
    /**
     * Set only when onCreateView finds every view; ItemsClickListener reads quantityInput through
     * it.
     */
    public ActivityBinding binding;

    /**
     * The same controller object HeaderFragment takes from the activity, so both pages see one
     * model.
     */
    public WmsController presenter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The cast requires this fragment to be hosted by NewDocumentActivity.
        NewDocumentActivity activity =
            (NewDocumentActivity) requireActivity();

        presenter = activity.controller;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        // LayoutInflater.from is static, so the inflater parameter goes unused; the view is
        // inflated without a parent and later cast to LinearLayout.
        View view = inflater
            .from(getContext())
            .inflate(R.layout.new_document_layout_three, null, false);

        // id tracks the lookup in progress, so on any miss control falls out of the nested ifs
        // with id naming the missing view for the exception.
        int id = R.id.add_button;
        ImageButton addButton = (ImageButton) AppUtils.findChildViewById(view, id);

        if (addButton != null)
        {
            id = R.id.delete_button;
            ImageButton deleteButton = (ImageButton) AppUtils.findChildViewById(view, id);

            if (deleteButton != null)
            {
                id = R.id.tare_button;
                ImageButton tareButton = (ImageButton) AppUtils.findChildViewById(view, id);

                if (tareButton != null)
                {
                    id = R.id.quantity_input;
                    TextInputEditTextWMS quantityInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);

                    if (quantityInput != null)
                    {
                        id = R.id.barcode_input;
                        TextInputEditTextWMS barcodeInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);

                        if (barcodeInput != null)
                        {
                            id = R.id.item_list;
                            RecyclerView itemList = (RecyclerView) AppUtils.findChildViewById(view, id);

                            if (itemList != null)
                            {
                                // qty_layout and sheet_chart must exist but are not kept in the
                                // binding.
                                id = R.id.qty_layout;
                                if ((TextInputLayout) AppUtils.findChildViewById(view, id) != null)
                                {
                                    id = R.id.sheet_chart;
                                    if ((TextInputLayout) AppUtils.findChildViewById(view, id) != null)
                                    {
                                        // The argument order must match the ActivityBinding
                                        // constructor; quantityInput and barcodeInput share a
                                        // type, so swapping them would still compile.
                                        binding = new ActivityBinding(
                                            (LinearLayout) view,
                                            addButton,
                                            deleteButton,
                                            tareButton,
                                            quantityInput,
                                            barcodeInput,
                                            itemList);

                                        // Enter on the barcode fetches a tare line (type 0) and
                                        // Enter on the quantity sets it (type 1); the add, delete
                                        // and tare buttons use ItemsClickListener types 0, 1 and
                                        // 2, and TYPE_CLASS_NUMBER without a decimal flag keeps
                                        // keyboard input to whole numbers.
                                        barcodeInput.setOnEnterListener(new ItemsEnterListener(this, 0));

                                        ((TextInputEditTextWMS) binding.quantityInput).setOnEnterListener(new ItemsEnterListener(this, 1));

                                        ((ImageButton) binding.addButton).setOnClickListener(new ItemsClickListener(this, 0));

                                        ((ImageButton) binding.deleteButton).setOnClickListener(new ItemsClickListener(this, 1));

                                        ((ImageButton) binding.tareButton).setOnClickListener(new ItemsClickListener(this, 2));

                                        ((TextInputEditTextWMS) binding.quantityInput).setInputType(InputType.TYPE_CLASS_NUMBER);

                                        ((TextInputEditTextWMS) binding.quantityInput).setFilters(
                                            new InputFilter[]
                                            {
                                                new DecimalDigitsFilter(12, 0)
                                            });

                                        // All listeners and filters are in place before the root
                                        // is returned as the page content.
                                        return (LinearLayout) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup; a layout without barcode_input, for example, yields
        // a message ending in the resource name of R.id.barcode_input.
        String text = "Missing required view with ID: ";

        String name = view.getResources().getResourceName(id);

        throw new NullPointerException(text.concat(name));
    }
}
