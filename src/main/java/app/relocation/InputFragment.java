/*
 * Shows a scan input layout: onCreateView builds a ScanBinding, wires the toolbar navigation and
 * the enter listener, and focuses the input; onResume then marks the input as changed whenever it
 * already holds text. binding is set in onCreateView, which the fragment lifecycle runs before
 * onResume.
 */
package app.relocation;

import android.os.Bundle;
import app.databinding.ScanBinding;
import app.net.ClickDispatcher;
import app.net.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;
import androidx.fragment.app.Fragment;
import app.navigation.AppUtils;

public class InputFragment extends Fragment {

    public ScanBinding binding;

    @Override
    public final void onResume() {
        super.onResume();
        TextInputEditTextWMS input = this.binding.containerInput;
        // true ^ isBlank() is the negation of isBlank, so returning to a field that still shows
        // text sets wasChanged true, and an empty one sets it false.
        input.wasChanged = true ^ input.isBlank();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scan_receive, container, false);
        // These two fields are not null-checked; only the guideline and toolbar below are
        // required.
        TextInputEditTextWMS editContainerStart = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.editContainerStart);
        TextInputEditTextWMS editContainerTo = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.editContainerTo);
        int resId = R.id.guideline1;
        if ((Guideline) AppUtils.findChildViewById(view, R.id.guideline1) != null) {
            resId = R.id.of;
            Toolbar of = (Toolbar) AppUtils.findChildViewById(view, R.id.of);
            if (of != null) {
                this.binding = new ScanBinding((ConstraintLayout) view, editContainerStart, of);
                of.setNavigationOnClickListener(new ClickDispatcher(17, this));
                this.binding.containerInput.setOnEnterListener(new ErrorHandler(6, this));
                this.binding.containerInput.requestFocus();
                return this.binding.root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
