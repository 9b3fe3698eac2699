/*
 * Builds a cancelable alert dialog for one document with two action buttons, whose clicks
 * OrderClickListener handles. onAttach stores the host as activity, and onCreateDialog uses it to
 * inflate the layout and build the dialog. The built dialog is kept in dialog so the listeners can
 * dismiss it. presenter is not assigned in this class and must be set by whoever shows the dialog
 * before a button is clicked.
 */
package app.documents;

import app.navigation.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.tasks2.ViewBinder;
import app.compat.ActivityHost;
import app.wms.view.Builder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlanix.DocumentItem;
import com.norlanix.R;

public class OrderDialogFragment extends ActivityHost {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The document arrives as a JSON string under CurrDoc. Without arguments document
            // stays null, and setting the title below then throws.
            this.document = (DocumentItem) androidx.activity.result.c.loadTypedValue(DocumentItem.class, bundle.getString("CurrDoc"));
        }

        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.order_dialog, null, false);
        // id of the view reported when a lookup fails
        int missingId = 2131296467;
        // Before each lookup missingId is set to the id being tried, so the exception at the end
        // reports the first view that is absent.
        Button firstButton = (Button) AppUtils.findChildViewById(rootView, 2131296467);
        if (firstButton != null) {
            missingId = 2131296468;
            Button secondButton = (Button) AppUtils.findChildViewById(rootView, 2131296468);
            if (secondButton != null) {
                missingId = 2131297419;
                TextView titleView = (TextView) AppUtils.findChildViewById(rootView, 2131297419);
                if (titleView != null) {
                    // first and second are the two buttons. third is read back below as the
                    // dialog's content layout.
                    this.binding = new ViewBinder((ConstraintLayout) rootView, firstButton, secondButton, titleView);
                    // The title is the counterparty followed by doc_cs_num in parentheses.
                    titleView.setText(this.document.counterparty + " (" + this.document.doc_cs_num + ")");
                    ((Button) this.binding.first).setOnClickListener(new OrderClickListener(this, 0));
                    ((Button) this.binding.second).setOnClickListener(new OrderClickListener(this, 1));

                    // The first button, mode 0, opens the document's items, and the second, mode
                    // 1, opens the change screen. Theme 0 means the context's default alert dialog
                    // theme.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, 0);
                    ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.third;
                    builder.setView(constraintLayout);
                    builder.setCancelable(true);
                    AlertDialog create = builder.create();
                    // Kept so OrderClickListener can dismiss the dialog after it handles a click.
                    this.dialog = create;
                    return create;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a AppCompatActivity, or the cast throws.
        this.activity = (AppCompatActivity) context;
    }

    public AlertDialog dialog;
    public DocumentItem document;
    public AppCompatActivity activity;
    public ViewBinder binding;
    /**
     * Its target must be the TasksListSynetorActivity that OrderClickListener casts to and works
     * on.
     */
    public Builder presenter;
}
