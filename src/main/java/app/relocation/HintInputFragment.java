/*
 * Shows a single text field whose label and placeholder come from the "hint" argument, with a
 * toolbar and an enter-key callback. onCreate must read the argument first, because onCreateView
 * applies it only once all required views have been found.
 */
package app.relocation;

import app.databinding.FormHolder;
import app.adapters.SwitchCallback;
import app.net.ClickDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.Fragment;
import app.navigation.AppUtils;

public class HintInputFragment extends Fragment {

    public String hint;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments; a missing key just gives a null hint.
        this.hint = requireArguments().getString("hint");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_hint, container, false);
        // resId always holds the id being looked up, so the exception at the end names the first
        // required view that is absent from the layout.
        int resId = R.id.editHint;
        TextInputEditTextWMS editText = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.editHint);
        if (editText != null) {
            resId = R.id.guideline1;
            // The guideline is only checked for presence, not kept.
            if ((Guideline) AppUtils.findChildViewById(view, R.id.guideline1) != null) {
                resId = R.id.of;
                Toolbar of = (Toolbar) AppUtils.findChildViewById(view, R.id.of);
                if (of != null) {
                    resId = R.id.textHint;
                    TextInputLayout textHint = (TextInputLayout) AppUtils.findChildViewById(view, R.id.textHint);
                    if (textHint != null) {
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        FormHolder formHolder = new FormHolder(rootView, editText, of, textHint);
                        of.setNavigationOnClickListener(new ClickDispatcher(16, this));
                        textHint.setPlaceholderText(this.hint);
                        // Setting both shows the hint as the floating label and as placeholder
                        // text while the field is empty.
                        textHint.setHint(this.hint);
                        editText.setOnEnterListener(new SwitchCallback(this, 6, formHolder));
                        // Focus goes to the field so typed or scanned input lands there without a
                        // tap.
                        editText.requestFocus();
                        return rootView;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
