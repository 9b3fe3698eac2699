/*
 * Bottom-sheet dialog that offers options for a list of OperationDocument objects passed in the
 * "docs" argument. The host context must implement FragmentCallbacks, since onAttach casts to it.
 * onCreate decodes the document list before onCreateView runs, and onCreateView uses that list to
 * enable or disable three of the options. Every option, the extra text view and the action button
 * get a DeliveryClickListener whose mode number tells which choice was made.
 */
package com.norlanix;

import app.priroto.RowFilter;
import app.navigation.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.priroto.BottomSheetShowListener;
import app.databinding.CargoItemBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.wms.view.WmsController;


import java.util.List;

public class DocumentListFragment extends BottomSheetDialogFragment {
    public final WmsController stateHolder = new WmsController();
    /**
     * Host context cast in onAttach; a host that does not implement FragmentCallbacks makes
     * onAttach throw ClassCastException.
     */
    public FragmentCallbacks callback;

    public CargoItemBinding binding;
    /**
     * Raw list decoded from the docs argument in onCreate; it stays null until then, and
     * onCreateView streams over it.
     */
    public List documents;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        callback = (FragmentCallbacks) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must hold a "docs" string, and a fragment created without an arguments
        // bundle throws NullPointerException here.
        documents = (List) androidx.activity.result.c.loadListOf(OperationDocument.class, getArguments().getString("docs"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so this view is attached only when onCreateView returns it.
        View inflated = layoutInflater.inflate(R.layout.fragment_document_filter, null, false);

        // ID представления, которое не удалось найти
        int missingId = 2131296402;
        // Each required child is looked up in turn, and missingId is set to the ID about to be
        // searched, so on failure the exception below names the first absent view. For example, if
        // the button exists but the next lookup returns null, missingId still holds that second ID
        // when control falls through to the throw.
        Button button = (Button) AppUtils.findChildViewById(inflated, 2131296402);
        if (button != null) {
            missingId = 2131296833;
            if ((Guideline) AppUtils.findChildViewById(inflated, 2131296833) != null) {
                missingId = 2131297458;
                if ((TextView) AppUtils.findChildViewById(inflated, 2131297458) != null) {
                    missingId = 2131297498;
                    TextView view1 = (TextView) AppUtils.findChildViewById(inflated, 2131297498);
                    if (view1 != null) {
                        missingId = 2131297499;
                        TextView view2 = (TextView) AppUtils.findChildViewById(inflated, 2131297499);
                        if (view2 != null) {
                            missingId = 2131297503;
                            TextView view3 = (TextView) AppUtils.findChildViewById(inflated, 2131297503);
                            if (view3 != null) {
                                missingId = 2131297504;
                                TextView view4 = (TextView) AppUtils.findChildViewById(inflated, 2131297504);
                                if (view4 != null) {
                                    missingId = 2131297506;
                                    TextView view5 = (TextView) AppUtils.findChildViewById(inflated, 2131297506);
                                    if (view5 != null) {
                                        missingId = 2131297507;
                                        TextView view6 = (TextView) AppUtils.findChildViewById(inflated, 2131297507);
                                        if (view6 != null) {
                                            missingId = 2131297511;
                                            TextView view7 = (TextView) AppUtils.findChildViewById(inflated, 2131297511);
                                            if (view7 != null) {
                                                missingId = 2131297512;
                                                TextView view8 = (TextView) AppUtils.findChildViewById(inflated, 2131297512);
                                                if (view8 != null) {
                                                    // Reached only when all ten lookups succeeded; the
                                                    // binding keeps the root, the button and the eight
                                                    // text views.
                                                    binding = new CargoItemBinding((ConstraintLayout) inflated, button, view1, view2,
                                                            view3, view4, view5, view6, view7, view8);

                                                    // The last looked-up text view and the first option
                                                    // share mode 0, so tapping either gives the same
                                                    // result.
                                                    view8.setOnClickListener(new DeliveryClickListener(this, 0));
                                                    ((TextView) binding.firstOptionText).setOnClickListener(new DeliveryClickListener(this, 0));

                                                    // The second option is enabled only if at least one
                                                    // document, after MappingFunction(16), passes
                                                    // RowFilter(19); an empty list gives false and
                                                    // disables it.
                                                    boolean hasExpirationTask = documents.stream()
                                                            .map(new MappingFunction(16))
                                                            .anyMatch(new RowFilter(19));

                                                    ((TextView) binding.secondOptionText).setEnabled(hasExpirationTask);
                                                    ((TextView) binding.secondOptionDetail).setEnabled(hasExpirationTask);
                                                    ((TextView) binding.secondOptionText).setOnClickListener(new DeliveryClickListener(this, 3));
                                                    ((TextView) binding.secondOptionDetail).setOnClickListener(new DeliveryClickListener(this, 3));

                                                    // The third and fourth options use the same anyMatch
                                                    // check directly on the documents with RowFilter(20)
                                                    // and RowFilter(21), so on an empty list both stay
                                                    // disabled.
                                                    boolean hasReceiptTask = documents.stream()
                                                            .anyMatch(new RowFilter(20));

                                                    ((TextView) binding.thirdOptionText).setEnabled(hasReceiptTask);
                                                    binding.thirdOptionDetail.setEnabled(hasReceiptTask);

                                                    ((TextView) binding.thirdOptionText).setOnClickListener(new DeliveryClickListener(this, 4));
                                                    // Listeners are attached even to disabled views; a
                                                    // disabled view does not deliver clicks, so the
                                                    // enabled flag is what gates each option.
                                                    binding.thirdOptionDetail.setOnClickListener(new DeliveryClickListener(this, 4));

                                                    boolean hasShipmentTask = documents.stream()
                                                            .anyMatch(new RowFilter(21));

                                                    ((TextView) binding.fourthOptionText).setEnabled(hasShipmentTask);
                                                    ((TextView) binding.fourthOptionDetail).setEnabled(hasShipmentTask);

                                                    ((TextView) binding.fourthOptionText).setOnClickListener(new DeliveryClickListener(this, 1));
                                                    ((TextView) binding.fourthOptionDetail).setOnClickListener(new DeliveryClickListener(this, 1));

                                                    ((Button) binding.actionButton).setOnClickListener(new DeliveryClickListener(this, 2));

                                                    // getDialog() must be non-null here, otherwise this
                                                    // line throws NullPointerException.
                                                    getDialog().setOnShowListener(new BottomSheetShowListener(1));

                                                    // Returns the view inflated above, now held by the
                                                    // binding.
                                                    return (ConstraintLayout) binding.root;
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
        // Fallback after any null lookup: the resource name of missingId becomes part of the error
        // message.
        String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
