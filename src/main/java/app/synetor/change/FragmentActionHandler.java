/*
 * Adapts one AddSynetorGoodFragment to four callback interfaces, and each method works through the
 * fragment held in host. A result closes the activity unless it is flagged. Two toolbar items both
 * open the same confirmation dialog.
 */
package app.synetor.change;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.tasks2.DialogClickHandler;
import com.norlanix.WareInfo;

/**
 * Routes the toast, scan, result and menu callbacks to its AddSynetorGoodFragment.
 */
public final class FragmentActionHandler implements Toolbar.OnMenuItemClickListener, ObjectConsumer, ResultCallback, MessageSink {
    public final AddSynetorGoodFragment host;

    public FragmentActionHandler(AddSynetorGoodFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void show2(String message) {
        androidx.activity.result.c.showInfoDialog(message,host.getContext());
    }

    @Override
    public void accept2(Object object) {
        // Any object other than a WareInfo makes this cast throw ClassCastException.
        WareInfo wi = (WareInfo) object;
        host.onWareSelected(wi);
    }

    @Override
    public void onResult(ActionResult result) {
        Fragment fragment = host;
        // A flagged result leaves the activity open; otherwise the activity is finished with
        // result code 17733.
        if (!result.isFlagged()) {
            fragment.getActivity().setResult(17733);
            fragment.getActivity().finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Fragment fragment = host;
        boolean handled = false;
        int id = item.getItemId();
        // Both menu ids are handled the same way. Returning false for any other item leaves that
        // item to other menu handling.
        if (id == 2131296321 || id == 2131297264) {
            androidx.activity.result.c.showConfirmDialog(2131886388,
                    new DialogClickHandler(14,fragment), fragment.getContext());
            handled = true;
        }
        return handled;
    }
}
