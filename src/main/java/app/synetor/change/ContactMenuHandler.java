/*
 * Routes callbacks from the scan fragment's dialogs, scanner and toolbar back into
 * SynetorScanFragment, with kind recorded at construction. Messages become info dialogs, and a
 * received object is passed to onGoodScanned as a WareInfo. An unflagged action result closes the
 * host activity with result code 17733. Toolbar clicks either start the call flow, ask for
 * confirmation about empty cells, or do nothing.
 */
package app.synetor.change;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.tasks2.DialogClickHandler;

import com.norlanix.DocumentItem;
import com.norlanix.OwnedName;
import com.norlanix.R;
import com.norlanix.WareInfo;


public final class ContactMenuHandler implements ResultCallback, ObjectConsumer, MessageSink, Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final SynetorScanFragment fragment;

    public ContactMenuHandler(SynetorScanFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void show2(String message) {
        // Both branches show the same info dialog, so kind does not change what the user sees
        // here.
        switch (this.kind) {
            case 2:
                androidx.activity.result.c.showInfoDialog(message, this.fragment.getContext());
                break;
            default:
                androidx.activity.result.c.showInfoDialog(message, this.fragment.getContext());
        }

    }

    @Override
    public void accept2(Object ware) {
        fragment.onGoodScanned((WareInfo) ware);
    }

    @Override
    public void onResult(ActionResult result) {
        // Only an unflagged result ends the screen; a flagged one leaves the activity open and
        // does nothing.
        if (!result.isFlagged()) {
            this.fragment.getActivity().setResult(17733);
            this.fragment.getActivity().finish();
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Starts true, so the call, email, order and empty-cells items all report as handled; only
        // unknown ids reach default and return false.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.callButton: {
                OwnedName counterpartyContact = ((DocumentItem) fragment.scanner.docData).counterpartyContact;
                // The contact's own phones take priority, and the owner's first phone is used only
                // when that list is empty.
                String phone = counterpartyContact.firstPhone();
                // A null or empty phone skips the dialog and reaches the toast below; the break
                // inside this block keeps both from showing for one click.
                if (phone != null && !phone.isEmpty()) {
                    DocumentItem document = (DocumentItem) fragment.scanner.docData;
                    SubstitutionInfoDialog.newInstance(document.substitutionProcessingText, document.substitutionProcessingReserveText, document.communicationMethodText, new PhotosCallback(fragment, phone)).show(fragment.getParentFragmentManager(), "");
                    break;
                }

                androidx.activity.result.c.showToastFromRes(R.string.nullPhoneNumber, fragment.getContext());
                break;
            }
            case R.id.emailButton:
            case R.id.navButtonOrder:
                break;
            case R.id.nullCells: {
                // On confirmation, DialogClickHandler with kind 11 bound to this fragment decides
                // what happens next.
                androidx.activity.result.c.showConfirmDialog(R.string.nullCells, new DialogClickHandler(11, fragment), fragment.getContext());
                break;
            }
            default:
                handled = false;
                break;
        }

        return handled;
    }
}
