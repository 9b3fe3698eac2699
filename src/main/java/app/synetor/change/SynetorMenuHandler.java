/*
 * Reads the fragment's document data, cast to DocumentItem, to drive toolbar actions. Call and
 * phone items open a substitution dialog for the counterparty's first phone, or show a toast when
 * there is none; the comment item shows the document's comment; finish asks for confirmation
 * first. An unsuccessful action result ends the host activity with code 17733. Unknown menu ids
 * are left unconsumed so other handlers may take them.
 */
package app.synetor.change;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import app.adapters.SwitchCallback;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.tasks2.DialogClickHandler;

import com.norlanix.DocumentItem;
import com.norlanix.OwnedName;
import com.norlanix.R;


/**
 * Handles the menu, action results and message display for a SynetorChangeFragment.
 */
public final class SynetorMenuHandler implements Toolbar.OnMenuItemClickListener, ResultCallback, MessageSink {
    public final SynetorChangeFragment fragment;

    public SynetorMenuHandler(SynetorChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show2(String msg) {
        androidx.activity.result.c.showInfoDialog(msg, fragment.getContext());
    }

    @Override
    public void onResult(ActionResult result) {
        if (!result.isSuccessful()) {
            // The result code is set before finish so the launching activity receives it.
            fragment.getActivity().setResult(17733);
            fragment.getActivity().finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SynetorChangeFragment f = fragment;
        int itemId = item.getItemId();
        boolean consumed = true;
        switch (itemId) {
            case R.id.menu_call:
            case R.id.menu_phone: {
                OwnedName contact = ((DocumentItem) f.activityState.docData).counterpartyContact;
                String phone = contact.firstPhone();
                // A null or empty phone falls through to the not-found toast below.
                if (phone != null && !phone.isEmpty()) {
                    DocumentItem doc = (DocumentItem) f.activityState.docData;
                    // The dialog gets three texts from the document and a callback carrying the
                    // fragment, the number 10 and the phone found above.
                    SubstitutionInfoDialog.newInstance(
                            doc.substitutionProcessingText,
                            doc.substitutionProcessingReserveText,
                            doc.communicationMethodText,
                            new SwitchCallback(f, 10, phone)).show(f.getParentFragmentManager(), "");
                    break;
                }
                androidx.activity.result.c.showToastFromRes(R.string.btt_phone_notfound, f.getContext());
                break;
            }
            // Cancel is consumed without any action.
            case R.id.menu_cancel:
                break;
            case R.id.menu_comment: {
                androidx.activity.result.c.showInfoDialog(((DocumentItem) f.activityState.docData).comment, f.getContext());
                break;
            }
            case R.id.task_finish: {
                // The confirmation's click handler is built with the fragment and the number 16.
                androidx.activity.result.c.showConfirmDialog(
                        R.string.bnbf_help_title,
                        new DialogClickHandler(16, f),
                        f.getContext());
                break;
            }
            default: {
                // Returning false lets the toolbar pass the item on for default handling.
                consumed = false;
            }
        }
        return consumed;
    }

}
