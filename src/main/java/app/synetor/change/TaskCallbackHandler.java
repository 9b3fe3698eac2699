/*
 * Callbacks for SynetorChangeFragment2: a chosen WareInfo goes to applyWareChange, a failed
 * ActionResult sets a fixed result code and finishes the activity, and toolbar clicks open the
 * substitution info dialog or a confirm dialog, or do nothing.
 */
package app.synetor.change;

import android.view.MenuItem;

import com.norlanix.DocumentItem;
import com.norlanix.OwnedName;
import com.norlanix.WareInfo;

import common.ConfirmCallback;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import androidx.appcompat.widget.Toolbar;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;

/**
 * One object serves several callback interfaces for SynetorChangeFragment2. action only reaches
 * error, where both branches show the message.
 */
public final class TaskCallbackHandler implements ObjectConsumer, MessageSink, ResultCallback, Toolbar.OnMenuItemClickListener {
    public final int action;
    public final SynetorChangeFragment2 fragment;

    public TaskCallbackHandler(SynetorChangeFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void show2(String message) {
        switch (action) {
            case 1 -> androidx.activity.result.c.showInfoDialog(message, fragment.getContext());
            default -> androidx.activity.result.c.showInfoDialog(message, fragment.getContext());
        }
    }

    @Override
    public void accept2(Object obj) {
        // The object must be a WareInfo, or the cast throws ClassCastException.
        WareInfo ware = (WareInfo) obj;
        fragment.applyWareChange(ware);
    }

    @Override
    public void onResult(ActionResult result) {
        // Only failure acts; a successful result does nothing.
        if (!result.isSuccessful()) {
            fragment.getActivity().setResult(17733);
            fragment.getActivity().finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // handled starts true and only the default case clears it, so unknown items are reported
        // as not handled.
        boolean handled = true;
        switch (itemId) {
            case 2131296320: {
                // The counterparty contact must be non-null; the dialog opens only when its first
                // phone is non-empty, else a toast is shown.
                OwnedName counterpartyContact = ((DocumentItem) fragment.viewModel.docData).counterpartyContact;
                String phone = counterpartyContact.firstPhone();
                if (phone != null && !phone.isEmpty()) {
                    DocumentItem task = (DocumentItem) fragment.viewModel.docData;
                    // The dialog receives a ContactCallbackHandler bound to that phone.
                    SubstitutionInfoDialog.newInstance(task.substitutionProcessingText, task.substitutionProcessingReserveText,
                            task.communicationMethodText, new ContactCallbackHandler(fragment, phone)).show(fragment.getParentFragmentManager(), "");
                    break;
                }
                androidx.activity.result.c.showToastFromRes(2131886379, fragment.getContext());
                break;
            }
            // These two items do nothing but still count as handled.
            case 2131296321:
            case 2131296327:
                break;
            case 2131297264:
                // The confirm dialog answers through a ConfirmCallback that holds the fragment.
                androidx.activity.result.c.showConfirmDialog(2131886388, new ConfirmCallback(15, fragment), fragment.getContext());
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
