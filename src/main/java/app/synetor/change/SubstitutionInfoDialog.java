/*
 * Shows a read-only cancelable dialog with three texts (substitution processing, its reserve and
 * the communication method), a close button and a negative button. newInstance puts the texts into
 * the arguments bundle and sets the callback field. onCreateDialog inflates the layout by hand,
 * checks that each required view exists, and fills the texts from the arguments.
 */
package app.synetor.change;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.compat.ActivityHost;
import app.layouts.InfoDialogBinding;
import app.net.ClickDispatcher;
import app.tasks2.DialogDismissListener;
import app.navigation.AppUtils;

public class SubstitutionInfoDialog extends ActivityHost{
    public InfoDialogBinding binding;
    public AppCompatActivity activity;

    public ActionCallback callback;

    public AlertDialog dialog;

    /**
     * Use this factory rather than the constructor so that the arguments exist; requireArguments
     * in onCreateDialog throws without them.
     */
    public static SubstitutionInfoDialog newInstance(
            String substitutionProcessing,
            String substitutionProcessingReserve,
            String communicationMethod,
            ActionCallback callback
    ) {
        Bundle args = new Bundle();
        SubstitutionInfoDialog fragment = new SubstitutionInfoDialog();
        args.putString("substitutionProcessing",substitutionProcessing);
        args.putString("substitutionProcessingReserve",substitutionProcessingReserve);
        args.putString("communicationMethod", communicationMethod);
        fragment.setArguments(args);
        // callback is set only on the field and is not stored in the bundle.
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated without a parent, because the view is handed to the dialog builder.
        View view = layoutInflater.inflate(2131492996, null, false);
        // id always holds the last id looked up, so the exception at the end names the first
        // required view that is missing.
        int id;

        // Views are looked up in a fixed order, and any null lookup skips all the nested blocks
        // and reaches the exception. For example, if the close button is found but 2131296554 is
        // missing, the exception names 2131296554.
        id = 2131296505;
        ImageButton closeButton = (ImageButton) AppUtils.findChildViewById(view, id);
        if (closeButton != null) {
            id = 2131296554;
            TextView textView1 = (TextView) AppUtils.findChildViewById(view, id);
            if (textView1 != null) {
                id = 2131297260;
                TextView textView2 = (TextView) AppUtils.findChildViewById(view, id);
                if (textView2 != null) {
                    id = 2131297261;
                    TextView textView3 = (TextView) AppUtils.findChildViewById(view, id);
                    if (textView3 != null) {
                        binding = new InfoDialogBinding((ConstraintLayout) view, closeButton, textView1, textView2, textView3, 2);

                        // Missing keys yield null, which the text views show as empty.
                        Bundle bundle = requireArguments();
                        ((TextView)binding.communicationMethodView).setText(bundle.getString("communicationMethod"));
                        ((TextView)binding.substitutionView).setText(bundle.getString("substitutionProcessing"));
                        ((TextView)binding.reserveView).setText(bundle.getString("substitutionProcessingReserve"));

                        ((ImageButton)binding.closeButton).setOnClickListener(new ClickDispatcher(23,this));

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 0);
                        builder.setView((ConstraintLayout) binding.root);
                        builder.setCancelable(true);
                        // This negative button is the only dialog button added.
                        builder.setNegativeButton(2131886487, new DialogDismissListener(6));

                        // The created dialog is also stored in the public dialog field.
                        return dialog = builder.create();
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a AppCompatActivity, or this cast throws.
        activity = (AppCompatActivity)context;
    }
}
