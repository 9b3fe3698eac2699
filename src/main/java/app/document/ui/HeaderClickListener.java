/*
 * Opens a header dialog when one of the header's tappable views is clicked. Types 0 and 1 open the
 * operation dialog, and 2 or any higher type opens the receipt dialog. HeaderFragment attaches 0
 * to the operation button, 1 to its label, 2 to the receipt button and 3 to its label, so each
 * button and its label behave alike.
 */
package app.document.ui;

import android.view.View;

public final class HeaderClickListener
    implements View.OnClickListener
{
    public final int type;
    public final HeaderFragment fragment;

    public HeaderClickListener(
        HeaderFragment fragment,
        int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        switch (type)
        {
        case 0:
        {
            fragment.
                presenter.showOperationDialog(
                    view.getContext());
        }
        break;
        case 1:
        {
            fragment.
                presenter.showOperationDialog(
                    view.getContext());
        }
        break;
        case 2:
        {
            fragment.
                presenter.showReceiptDialog(
                    view.getContext());
        }
        break;
        default:
        {
            fragment.
            presenter.showReceiptDialog(
                view.getContext());
        }
        }
    }
}
