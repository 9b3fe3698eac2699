/*
 * Shows task entries in a cancelable Material alert dialog and hands the chosen one to an
 * ItemCallback. newInstance parks the list in App.instance.pendingLogs and attaches an empty
 * argument bundle. onCreateDialog then reads the list back from that shared field, so the entries
 * shown are those from the newInstance call made last. The entries are bound by ItemAdapter in its
 * task-card form, with a Builder made from code 14 and this dialog as the adapter's listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SuspendedTaskBinding;
import app.navigation.AppUtils;
import app.wms.view.Builder;

import com.norlanix.App;
import com.norlanix.R;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.List;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SuspendedTaskDialog extends AppCompatDialogFragment {

    public ItemCallback listener;
    public SuspendedTaskBinding binding;

    public AlertDialog dialog;
    public AppCompatActivity activity;

    public List items;

    public static SuspendedTaskDialog newInstance(
            List items, ItemCallback listener) {

        var args = new Bundle();

        // The list travels through a shared application field, not the bundle; the empty bundle
        // only marks that the fragment came from newInstance.
        App.instance.pendingLogs = items;
        SuspendedTaskDialog result = new SuspendedTaskDialog();
        result.listener = listener;
        result.setArguments(args);

        return result;
    }

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);

        // The host must be an AppCompatActivity or this cast throws ClassCastException. The stored
        // activity is later used both to inflate the layout and to build the dialog.
        this.activity =
                (AppCompatActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        // A fragment created without arguments keeps items null.
        if(getArguments() != null) {

            this.items = App.instance.pendingLogs;
        }

        View view = LayoutInflater.from(activity).inflate(
                R.layout.suspended_task, null, false);

        int id = R.id.recycler_view;

        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, id);

        // Without its recycler view the layout cannot be bound, so creation stops with an
        // exception naming the missing id.
        if(recyclerView == null) {

            String _id = view.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        binding = new SuspendedTaskBinding((ConstraintLayout) view, recyclerView);

        ConstraintLayout root = binding.root;
        Context context = root.getContext();

        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new ItemAdapter(items,
                new Builder(14, this), 0));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
        builder.setView(root);
        builder.setTitle("Виберіть завдання");
        builder.setCancelable(true);

        return dialog = builder.create();
    }
}
