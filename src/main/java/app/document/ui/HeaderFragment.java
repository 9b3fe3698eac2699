/*
 * Builds the first page of the new-document screen. It inflates the header layout, checks that
 * every required view is present, wraps the views in a HeaderFragmentBinding and wires this
 * package's listener classes to them. The controller is taken from the hosting NewDocumentActivity
 * in onAttach, before the view is created, so the listeners can read it through the presenter
 * field when they fire. Through that controller the listeners reach a model cast to DocumentState
 * and a holder cast to the activity, and the number passed to each listener selects the branch it
 * runs.
 */
package app.document.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlanix.R;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.HeaderFragmentBinding;
import app.navigation.AppUtils;
import app.wms.view.WmsController;

public class HeaderFragment
    extends Fragment
{
    /**
     * Set only when onCreateView finds every view. Other classes reach the header inputs through
     * it, for example via getFragmentOne().binding.
     */
    public HeaderFragmentBinding binding;

    /**
     * The same controller object the activity holds, so ItemsFragment, which takes it the same
     * way, works on the same state.
     */
    public WmsController presenter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // requireActivity throws if the fragment is not attached, and the cast requires this
        // fragment to be hosted by NewDocumentActivity.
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
        // LayoutInflater.from is static, so the inflater parameter goes unused and a new inflater
        // is made from the fragment's context; the view is inflated without a parent and is later
        // cast to LinearLayout.
        View view = inflater
            .from(getContext())
            .inflate(R.layout.new_document_layout_one, null, false);

        // id always holds the id of the lookup in progress, so when any lookup returns null,
        // control falls out of the nested ifs with id naming the missing view for the exception
        // below.
        int id = R.id.document_number_input;
        TextInputEditTextWMS documentNumberInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);

        if (documentNumberInput != null)
        {
            id = R.id.container_input;
            TextInputEditTextWMS containerInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);

            if (containerInput != null)
            {
                id = R.id.note_input;
                TextInputEditTextWMS noteInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, id);

                if (noteInput != null)
                {
                    // The inner_layout and layout containers only have to exist; neither is kept
                    // in the binding.
                    id = R.id.inner_layout;
                    if ((LinearLayout) AppUtils.findChildViewById(view, id) != null)
                    {
                        id = R.id.layout;
                        if ((LinearLayout) AppUtils.findChildViewById(view, id) != null)
                        {
                            id = R.id.document_number_layout;
                            TextInputLayout documentNumberLayout = (TextInputLayout) AppUtils.findChildViewById(view, id);

                            if (documentNumberLayout != null)
                            {
                                // Like the two containers above, input_layout must be present but
                                // is not passed to the binding.
                                id = R.id.input_layout;
                                if ((TextInputLayout) AppUtils.findChildViewById(view, id) != null)
                                {
                                    id = R.id.layout_head;
                                    // The views under layout_head, layout_item_list and
                                    // layout_sheet are kept as containerLayout, noteLayout and
                                    // priorityLayout and reach the binding in that order after
                                    // documentNumberLayout.
                                    TextInputLayout containerLayout = (TextInputLayout) AppUtils.findChildViewById(view, id);

                                    if (containerLayout != null)
                                    {
                                        id = R.id.layout_item_list;
                                        TextInputLayout noteLayout = (TextInputLayout) AppUtils.findChildViewById(view, id);

                                        if (noteLayout != null)
                                        {
                                            id = R.id.layout_sheet;
                                            TextInputLayout priorityLayout = (TextInputLayout) AppUtils.findChildViewById(view, id);

                                            if (priorityLayout != null)
                                            {
                                                id = R.id.priority_input;
                                                MaterialAutoCompleteTextView priorityInput = (MaterialAutoCompleteTextView) AppUtils.findChildViewById(view, id);

                                                if (priorityInput != null)
                                                {
                                                    id = R.id.operation_button;
                                                    TextView operationButton = (TextView) AppUtils.findChildViewById(view, id);

                                                    if (operationButton != null)
                                                    {
                                                        id = R.id.operation_label;
                                                        TextView operationLabel = (TextView) AppUtils.findChildViewById(view, id);

                                                        if (operationLabel != null)
                                                        {
                                                            id = R.id.location_input;
                                                            MaterialAutoCompleteTextView locationInput = (MaterialAutoCompleteTextView) AppUtils.findChildViewById(view, id);

                                                            if (locationInput != null)
                                                            {
                                                                id = R.id.receipt_button;
                                                                TextView receiptButton = (TextView) AppUtils.findChildViewById(view, id);

                                                                if (receiptButton != null)
                                                                {
                                                                    id = R.id.receipt_label;
                                                                    TextView receiptLabel = (TextView) AppUtils.findChildViewById(view, id);

                                                                    if (receiptLabel != null)
                                                                    {
                                                                        // The argument order must match the
                                                                        // HeaderFragmentBinding constructor; swapping two
                                                                        // views of the same type would still compile but
                                                                        // bind the wrong view.
                                                                        binding = new HeaderFragmentBinding(
                                                                            (LinearLayout) view,
                                                                            documentNumberInput,
                                                                            containerInput,
                                                                            noteInput,
                                                                            documentNumberLayout,
                                                                            containerLayout,
                                                                            noteLayout,
                                                                            priorityLayout,
                                                                            priorityInput,
                                                                            operationButton,
                                                                            operationLabel,
                                                                            locationInput,
                                                                            receiptButton,
                                                                            receiptLabel);

                                                                        // Each listener gets this fragment and a type
                                                                        // number, and these numbers must match the switch
                                                                        // cases in HeaderClickListener,
                                                                        // DropdownItemClickListener, HeaderTextWatcher and
                                                                        // HeaderEnterListener.
                                                                        binding.operationButton.
                                                                            setOnClickListener(new HeaderClickListener(this, 0));

                                                                        binding.operationLabel.
                                                                            setOnClickListener(new HeaderClickListener(this, 1));

                                                                        binding.receiptButton.
                                                                            setOnClickListener(new HeaderClickListener(this, 2));

                                                                        binding.receiptLabel.
                                                                            setOnClickListener(new HeaderClickListener(this, 3));

                                                                        // Each dropdown gets a click listener that stores
                                                                        // the pick and a text watcher that drops it again,
                                                                        // so later edits of the text clear a stored shipment
                                                                        // or location.
                                                                        binding.priorityInput.
                                                                            setOnItemClickListener(new DropdownItemClickListener(0, this));

                                                                        binding.priorityInput.
                                                                            addTextChangedListener(new HeaderTextWatcher(this, 0));

                                                                        binding.locationInput.
                                                                            setOnItemClickListener(new DropdownItemClickListener(1, this));

                                                                        binding.locationInput.
                                                                            addTextChangedListener(new HeaderTextWatcher(this, 1));

                                                                        // Enter on the note stores it (type 0), on the
                                                                        // document number searches documents (type 1), and
                                                                        // on the container input looks up container
                                                                        // information (type 2).
                                                                        binding.noteInput.setOnEnterListener(new HeaderEnterListener(this, 0));

                                                                        binding.documentNumberInput
											.setOnEnterListener(new HeaderEnterListener(
                                                this, 1));

                                                                        binding.containerInput
                                                                            .setOnEnterListener(new HeaderEnterListener(
												this, 2)
                                                                        );

                                                                        // Everything is wired before the root is returned,
                                                                        // so the listeners are live as soon as the page is
                                                                        // shown.
                                                                        return (LinearLayout) binding.root;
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

        // Reached only after a failed lookup. If priority_input were absent, for example, id would
        // still be R.id.priority_input and the message would end with its full resource name.
        String text = "Missing required view with ID: ";

        String name = view.getResources().getResourceName(id);

        throw new NullPointerException(text.concat(name));
    }
}
