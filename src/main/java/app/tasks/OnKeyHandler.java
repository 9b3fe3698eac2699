/*
 * Handles Enter in the container moving screen's two fields, working on the lines and location
 * held by the activity's presenter. Kind 0 marks lines and refreshes the list. Other kinds accept
 * the destination and let the state refresh.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.OperationData2;
import com.norlanix.R;
import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;

/**
 * Enter on the container moving screen. Kind 0 (scan field): the scanned container's lines are
 * marked to move. Any other kind (location field): the destination location is checked and the
 * marked containers are moved there. A value that matches nothing shows the wrong-entry toast.
 */
public final class OnKeyHandler implements View.OnKeyListener {
    public final OperationContainerMovingSynetorActivity activity;
    public final int kind;

    public OnKeyHandler(OperationContainerMovingSynetorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up of Enter is acted on, so one press runs once. Other keys return false
        // and keep their default handling.
        if (event == null || keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        EditText input = (EditText) view;
        String text = input.getText().toString().trim();
        // A blank or all-space entry is consumed without a toast, and the field is left as it is.
        if (text.isEmpty()) {
            return true;
        }
        MoveContainerState state = activity.presenter;
        if (kind == 0) {
            boolean found = false;
            // The loop does not stop at the first match: every line whose container_from equals
            // the scan is marked, so a container spread over several lines moves whole.
            for (Object item : state.operations) {
                OperationData2 line = (OperationData2) item;
                if (text.equals(line.container_from)) {
                    line.move = true;
                    found = true;
                }
            }
            // The field is cleared on both outcomes, so the next scan starts empty.
            input.setText("");
            if (found) {
                RecyclerView.Adapter adapter = ((RecyclerView) activity.binding.containerItems).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                androidx.activity.result.c.showToastFromRes(R.string.wrong_entry, activity);
            }
            return true;
        }
        // A location other than the expected one is taken only when the settings allow a
        // substitute destination; refresh then acts on the stored value.
        if (state.settings.substitute_destination_location || text.equals(state.location)) {
            state.location = text;
            state.refresh();
        } else {
            input.setText("");
            androidx.activity.result.c.showToastFromRes(R.string.wrong_entry, activity);
        }
        return true;
    }
}
