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

import e.G_2;

import java.util.List;

public class SuspendedTaskDialog extends G_2 {

    public ItemCallback listener;
    public SuspendedTaskBinding binding;

    public e.i_2 dialog;
    public e.l_2 activity;

    public List items;

    /**
     * The list goes through App.instance.pendingLogs rather than the arguments Bundle, and U reads
     * it back from there. Creating a second dialog before the first is shown replaces the list.
     */
    public static SuspendedTaskDialog newInstance(
            List items, ItemCallback listener) {

        var args = new Bundle();

        App.instance.pendingLogs = items;
        SuspendedTaskDialog result = new SuspendedTaskDialog();
        result.listener = listener;
        result.Q(args);

        return result;
    }

    @Override
    public void x(final Context context) {

        super.x(context);

        this.activity =
                (e.l_2) context;
    }

    @Override
    public Dialog U(Bundle savedInstanceState) {

        super.U(savedInstanceState);

        // items stays null unless f_2 is set.
        if(f_2 != null) {

            this.items = App.instance.pendingLogs;
        }

        View view = LayoutInflater.from(activity).inflate(
                R.layout.suspended_task, null, false);

        int id = R.id.recycler_view;

        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, id);

        if(recyclerView == null) {

            String _id = view.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        binding = new SuspendedTaskBinding((ConstraintLayout) view, recyclerView);

        ConstraintLayout root = binding.root;
        Context context = root.getContext();

        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Adapter type 0 shows TaskResult2 cards.
        binding.recyclerView.setAdapter(new ItemAdapter(items,
                new Builder(14, this), 0));

        m2.b_2 builder = new m2.b_2(activity, 0);
        e.e_2 params = (e.e_2) builder.b;
        params.p = root;
        // The title is fixed Ukrainian text, not a string resource.
        params.d = "Виберіть завдання";
        params.k = true;

        // The built dialog is kept in the field as well as returned.
        return dialog = builder.b();
    }
}
