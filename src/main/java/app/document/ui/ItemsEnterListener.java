/*
 * Handles Enter or a scan on the items page. Type 0 sends the barcode to the API to fetch a tare
 * line, and any other type takes the text as the quantity for the selected detail and adds the
 * line. The lookup reply goes to a DocumentCallback on the shared controller, with
 * NewDocumentMenuListener passed as the message sink. ItemsClickListener also calls type 1
 * directly with the quantity field's text.
 */
package app.document.ui;

import com.norlanix.CardBinding;
import com.norlanix.App;
import com.norlanix.R;
import com.norlanix.TareInfo;
import com.norlanix.TareInfo2;
import com.norlanix.newDocument.NewDocumentActivity;

import app.ui2.ResultListener;
import app.wms.view.WmsController;

public final class ItemsEnterListener
    implements ResultListener
{
    public final int type;
    public final ItemsFragment fragment;

    public ItemsEnterListener(
        ItemsFragment fragment,
        int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onResult(
        final String barcode,
        final boolean autoSend)
    {
        switch (type)
        {
        case 0:
        {
            WmsController presenter = fragment.
                presenter;

            // The 3 is only the code DocumentCallback receives, and its meaning is defined there.
            DocumentCallback thenDo
                = new DocumentCallback(presenter,
                    3);

            NewDocumentMenuListener messageHandler
                = new NewDocumentMenuListener
                ((NewDocumentActivity) presenter.holder);

            TareInfo tareInfo
                = new TareInfo(barcode);

            App.getApiService()
                .getTareLine(tareInfo)
                .enqueue(new CardBinding(
                    thenDo, 9, messageHandler));
        }
        break;
        default:
        {
            WmsController presenter = fragment.
                presenter;

            DocumentState state = (DocumentState)
                presenter.model;

            TareInfo2 tareItem = state.
                selectedDetail;

            NewDocumentActivity activity =
                (NewDocumentActivity) presenter.holder;

            // Without a selected detail there is nothing to set a quantity on, so focus moves to
            // the third editor, as it does in ItemsClickListener.
            if (tareItem == null)
            {
                activity.focusThirdEditor();
            } else {
                double qty = android.support.v4.media.session.a_2.Y(barcode,
                    0.0);

                // Quantities above one million show an error and add no line, and the value is
                // not stored on the selected detail.

                // upper bound for an entered quantity
                if (qty > 1E06)
                {
                    activity.
                        showFormattedMessage(R.string.rcv_dialog_qty_too_large);
                } else {
                    // The bound is strict, so exactly 1000000 is accepted; the quantity is written
                    // onto the detail before addTareLine runs.
                    tareItem.qty = qty;
                    presenter.addTareLine();
                }
            }
        }
        };
    }
}
