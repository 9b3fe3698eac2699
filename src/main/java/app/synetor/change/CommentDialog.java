/*
 * Shows a cancelable alert dialog with a text field prefilled from the "commentResouce" argument,
 * plus a positive and a negative button. onAttach must run first, because onCreateDialog inflates
 * the view and builds the dialog from the activity that onAttach stores.
 */
package app.synetor.change;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.compat.ActivityHost;
import app.databinding.ScanBinding;
import app.tasks2.DialogClickHandler;
import app.tasks2.DialogDismissListener;
import app.ui.listeners.KeyPressListener;

public class CommentDialog extends ActivityHost {
    public ScanBinding binding;
    public AppCompatActivity activity;
    public QuantityCallback callback;

    public AlertDialog dialog;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // activity is non-null here because the fragment framework calls onAttach before
        // onCreateDialog.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        binding = ScanBinding.inflate(layoutInflater);

        // requireArguments throws IllegalStateException if the dialog was shown without arguments.
        // A missing key yields null, which the text field shows as empty.
        Bundle bundle = requireArguments();
        binding.commentInput.setText(bundle.getString("commentResouce"));

        binding.commentInput.setOnKeyListener(new KeyPressListener(5,this));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 0);
        builder.setView(binding.root);
        builder.setCancelable(true);
        builder.setPositiveButton(2131886400, new DialogClickHandler(12,this));
        builder.setNegativeButton(2131886487, new DialogDismissListener(6));

        // The created dialog is stored in the public dialog field as well as returned.
        return dialog = builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity)context;
    }
}
