/*
 * Serves the batch edit dialog in two roles. As a message sink it shows a toast and an alert with
 * the message; as a result callback it fills the dialog's property list. A present result becomes
 * a MultiTypeListAdapter over the loaded values, built with a new mode-0 LoadCallback as its sink
 * and the controller's product as owner. An absent result shows its message.
 */
package app.adapters;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;

import com.norlanix.WareInfo;

import java.util.List;

public final class LoadCallback implements MessageSink, ResultCallback {

    public final int mode;
    public final BatchPropertyController owner;

    public LoadCallback(BatchPropertyController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void show2(String message) {
        switch (mode) {
            case 1: {
                BatchEditDialog dialog = owner.dialog;
                dialog.showToast(2131886316, new Object[0]);
                dialog.showAlertText(message);
                return;
            }
            default: {
                BatchEditDialog dialog = owner.dialog;
                dialog.showToast(2131886316, new Object[0]);
                dialog.showAlertText(message);
            }
        }
    }

    @Override
    public void onResult(ActionResult result) {
        final BatchEditDialog dialog = owner.dialog;
        if (result.value.isPresent()) {
            final List values = (List) result.getValue();
            final WareInfo product = owner.product;

            // The list is set up only while the dialog's binding exists; a result that arrives
            // after that is dropped without a message.
            if (dialog.binding != null) {
                final BatchPropertyController controller = dialog.presenter;
                final MultiTypeListAdapter adapter = new MultiTypeListAdapter(values, new LoadCallback(controller, 0), product);
                RecyclerView propertiesList = (RecyclerView) dialog.binding.recyclerView;
                propertiesList.getContext();
                propertiesList.setLayoutManager(new LinearLayoutManager(propertiesList.getContext()));
                propertiesList = (RecyclerView) dialog.binding.recyclerView;
                // The list is vertical with dividers; it is hidden (GONE, 8) when no values came
                // back and shown (VISIBLE, 0) otherwise.
                propertiesList.addItemDecoration(new DividerItemDecoration(propertiesList.getContext(), LinearLayoutManager.VERTICAL));
                ((RecyclerView) dialog.binding.recyclerView).setAdapter(adapter);
                ((RecyclerView) dialog.binding.recyclerView).setVisibility(values.isEmpty() ? 8 : 0);
            }
        } else {
            dialog.showAlertText(result.getMessage());
        }
    }
}
