package app.synetor.change;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.alert.AlertDialogBuilder;
import app.compat.ActivityHost;
import app.compat.AlertControllerParams;
import app.compat.AlertDialog2;
import app.compat.HostActivity;
import app.databinding.ScanBinding;
import app.tasks2.DialogClickHandler;
import app.tasks2.DialogDismissListener;
import app.ui.listeners.KeyPressListener;

/**
 * Dialog for editing a comment, with OK and cancel buttons and a key listener on the input field.
 */
public class CommentDialog extends ActivityHost {
    public ScanBinding binding;
    public HostActivity activity;
    public QuantityCallback callback;

    public AlertDialog2 dialog;

    @Override
    public final void E() {
        D_3 = true;
    }

    @Override
    public final Dialog U(Bundle savedInstanceState) {
        super.U(savedInstanceState);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        binding = ScanBinding.inflate(layoutInflater);

        Bundle bundle = L();
        // The key is spelled "commentResouce". A caller using any other spelling gets a null,
        // which shows as an empty field.
        binding.commentInput.setText(bundle.getString("commentResouce"));

        binding.commentInput.setOnKeyListener(new KeyPressListener(5,this));

        AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0);
        AlertControllerParams controller = (AlertControllerParams) builder.params;
        controller.view = binding.root;
        controller.cancelable = true;
        builder.setPositiveButton(2131886400, new DialogClickHandler(12,this));
        builder.setNegativeButton(2131886487, new DialogDismissListener(6));

        return dialog = builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = (HostActivity)context;
    }
}
