/*
 * Dialog fragment that edits a comment. It fills a text field from its arguments, wires key and
 * button handlers, and builds an AlertDialog around the inflated view. onAttach must run first,
 * since it supplies the activity that the view and the builder use.
 */
package app.synetor;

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
    public AppCompatActivity activity;
    /**
     * Set by the caller before show and not saved in the arguments, so a recreated dialog has
     * none.
     */
    public FragmentActionHandler commentListener;
    public ScanBinding binding;
    public AlertDialog dialog;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        binding = ScanBinding.inflate(LayoutInflater.from(activity));
        Bundle args = requireArguments();
        // The key spelling must match the one the caller writes, or the field starts empty.
        binding.commentInput.setText(args.getString("commentResouce"));
        binding.commentInput.setOnKeyListener(new KeyPressListener(3,this));

        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, 2131951928);
        builder.setView(binding.root);
        builder.setCancelable(true);

        builder.setPositiveButton(2131886400, new DialogClickHandler(3,this));
        builder.setNegativeButton(2131886616, new DialogDismissListener(6));

        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity is a AppCompatActivity.
        activity = (AppCompatActivity) context;
    }
}
