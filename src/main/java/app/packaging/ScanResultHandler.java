/*
 * Handles the outcome of a ware lookup by barcode. onResult unpacks an ActionResult: a present
 * value goes to accept, a flagged result may show a message with a context listener, and anything
 * else shows an info dialog. accept turns the returned list into a selection, passed to
 * presenter.onWareSelected directly or after a single-choice dialog.
 */
package app.packaging;

import app.dialogs.ContextClickListener;
import app.dialogs.ItemCallback;

import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.gs1.ObjectListener;
import app.gs1.SingleChoiceDialog;

import android.content.Context;
import android.text.TextUtils;

import com.norlanix.AppState;
import com.norlanix.WareInfo;
import com.norlanix.packagingSynetor.PackagingSynetorActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.List;

public final class ScanResultHandler implements ItemCallback, ObjectConsumer, ObjectListener {
    public final Refresher presenter;

    public ScanResultHandler(Refresher presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItem(Object item) {
        WareInfo wareInfo = (WareInfo) item;
        presenter.onWareSelected(wareInfo);
    }

    @Override
    public void accept2(Object item) {
        onItem(item);
    }

    @Override
    public void onResult(ActionResult result) {
        Refresher presenter = this.presenter;
        presenter.getClass();
        ScanResultHandler handler = new ScanResultHandler(presenter);

        if (result.value.isPresent()) {
            handler.accept(result.getValue());
        } else if (result.isFlagged()) {
            // The message shows only while a user name is set; clearing it makes a repeated
            // flagged result stay silent until the name is set again.
            if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                AppState.getInstance().userName = null;
                String message = result.getMessage();
                Context context = (Context) presenter.view;
                androidx.activity.result.c.showMessageDialog(message, context, new ContextClickListener(context, 1));
            }
        } else {
            String message = result.getMessage();
            PackagingSynetorActivity view = (PackagingSynetorActivity) presenter.view;
            view.getClass();
            androidx.activity.result.c.showInfoDialog(message, view);
        }
    }

    @Override
    public void accept(Object collection) {
        List list = (List) collection;
        Refresher presenter = this.presenter;
        presenter.getClass();

        // An empty list clears the container field and shows a message; one item is selected
        // without asking; two or more open a dialog whose choice comes back through onItem.
        if (list.isEmpty()) {
            PackagingSynetorActivity view = (PackagingSynetorActivity) presenter.view;
            ((TextInputEditTextWMS) view.binding.containerView).setText("");
            view.showFormattedMessage(2131886216);
        } else {
            if (list.size() == 1) {
                presenter.onWareSelected((WareInfo) list.get(0));
            } else {
                // onItem casts the picked item to WareInfo, so the list must hold WareInfo
                // objects.
                SingleChoiceDialog.showWithTitleRes(2131886699, list, null, new ScanResultHandler(presenter), (Context) presenter.view);
            }
        }
    }
}
