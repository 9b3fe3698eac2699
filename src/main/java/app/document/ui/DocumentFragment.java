/*
 * Fragment for the document screen. `onAttach` takes the shared `WmsController` from
 * `NewDocumentActivity`. `onCreateView` inflates `document_layout`, checks every required child
 * and builds `DocumentLayoutBinding`. It then wires the spinner, the Enter handlers of the barcode
 * and weight fields, and the add, remove and fill buttons. Each listener acts through `presenter`,
 * so `onAttach` must run before any of them fire.
 */
package app.document.ui;

import android.os.Bundle;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.R;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import app.cargo.ui.CargoItemSelectedListener;
import app.databinding.DocumentLayoutBinding;
import app.navigation.AppUtils;
import app.wms.view.WmsController;
import androidx.fragment.app.Fragment;

public class DocumentFragment extends Fragment {
    /**
     * Null until `onCreateView` has built it.
     */
    public DocumentLayoutBinding binding;
    /**
     * The activity's controller, shared with every listener created here and holding the
     * `DocumentState` model.
     */
    public WmsController presenter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so this fragment only works inside `NewDocumentActivity`; any other host
        // throws `ClassCastException`.
        this.presenter = ((NewDocumentActivity) requireActivity()).controller;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_* attributes are not resolved against a
        // container here.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.document_layout, (ViewGroup) null, false);
        // `i` tracks the id being checked so the exception below names the first missing view.
        int i = R.id.btn_refresh_one;
        ImageButton imageButton = (ImageButton) AppUtils.findChildViewById(inflate, R.id.btn_refresh_one);
        if (imageButton != null) {
            i = R.id.btn_refresh_two;
            ImageButton imageButton2 = (ImageButton) AppUtils.findChildViewById(inflate, R.id.btn_refresh_two);
            if (imageButton2 != null) {
                i = R.id.btn_remove_two;
                ImageButton imageButton3 = (ImageButton) AppUtils.findChildViewById(inflate, R.id.btn_remove_two);
                if (imageButton3 != null) {
                    i = R.id.document_select;
                    Spinner spinner = (Spinner) AppUtils.findChildViewById(inflate, R.id.document_select);
                    if (spinner != null) {
                        i = R.id.et_barcode;
                        TextInputEditTextWMS textInputEditTextWMS = (TextInputEditTextWMS) AppUtils.findChildViewById(inflate, R.id.et_barcode);
                        if (textInputEditTextWMS != null) {
                            i = R.id.et_weight;
                            TextInputEditTextWMS textInputEditTextWMS2 = (TextInputEditTextWMS) AppUtils.findChildViewById(inflate, R.id.et_weight);
                            if (textInputEditTextWMS2 != null) {
                                i = R.id.ll;
                                RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, R.id.ll);
                                if (recyclerView != null) {
                                    i = R.id.textView;
                                    // `textView` and `view` are checked only for presence and are
                                    // not passed to the binding.
                                    if (((TextView) AppUtils.findChildViewById(inflate, R.id.textView)) != null) {
                                        i = R.id.textView2;
                                        TextInputLayout textInputLayout = (TextInputLayout) AppUtils.findChildViewById(inflate, R.id.textView2);
                                        if (textInputLayout != null) {
                                            i = R.id.textView3;
                                            TextInputLayout textInputLayout2 = (TextInputLayout) AppUtils.findChildViewById(inflate, R.id.textView3);
                                            if (textInputLayout2 != null) {
                                                i = R.id.view;
                                                if (((TextView) AppUtils.findChildViewById(inflate, R.id.view)) != null) {
                                                    // Argument order must match the
                                                    // `DocumentLayoutBinding` constructor: root, three
                                                    // image buttons, spinner, barcode and weight inputs,
                                                    // list, and two input layouts.
                                                    this.binding = new DocumentLayoutBinding((LinearLayout) inflate, imageButton, imageButton2, imageButton3, spinner, textInputEditTextWMS, textInputEditTextWMS2, recyclerView, textInputLayout, textInputLayout2);
                                                    // Document selection from the spinner goes to
                                                    // `CargoItemSelectedListener` with code 1.
                                                    spinner.setOnItemSelectedListener(new CargoItemSelectedListener(1, this));
                                                    // Enter on the barcode field starts a ware lookup
                                                    // (code 0), and Enter on the weight field stores the
                                                    // weight (code 1). The add, remove and fill buttons
                                                    // get `ButtonClickListener` codes 0, 1 and 2.
                                                    this.binding.barcodeInput.setOnEnterListener(new InputChangeListener(this, 0));
                                                    this.binding.weightInput.setOnEnterListener(new InputChangeListener(this, 1));
                                                    ((ImageButton) this.binding.addButton).setOnClickListener(new ButtonClickListener(this, 0));
                                                    ((ImageButton) this.binding.removeButton).setOnClickListener(new ButtonClickListener(this, 1));
                                                    ((ImageButton) this.binding.fillButton).setOnClickListener(new ButtonClickListener(this, 2));
                                                    // Returns the inflated root; `binding` keeps the
                                                    // child views for later use by the controller.
                                                    return (LinearLayout) this.binding.root;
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
        // Reached only when a check above fails. The id in `i` is turned into its resource name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
