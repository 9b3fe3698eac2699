/*
 * Drops a dropdown selection from the shared DocumentState as soon as the text of its field
 * changes, so edited text no longer counts as the picked item. Type 0 watches the priority field
 * and clears selectedShipment, and any other type clears selectedOther. The before and during
 * callbacks do nothing.
 */
package app.document.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.wms.view.WmsController;

public final class HeaderTextWatcher
    implements TextWatcher
{
    public final int type;
    public final HeaderFragment fragment;

    public HeaderTextWatcher(
        HeaderFragment fragment,
        int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(
        CharSequence charSequence,
        int i, int i1, int i2)
    {
        switch (type)
        {
        case 0:
        {
            // NOOP
        }
        break;
        case 1:
        {
            // NOOP
        }
        };
    }

    @Override
    public void onTextChanged(
        CharSequence charSequence,
        int i, int i1, int i2)
    {
        switch (type)
        {
        case 0:
        {
            // NOOP
        }
        break;
        case 1:
        {
            // NOOP
        }
        };
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Runs after every change, including setText calls made by code such as the empty-number
        // branch of HeaderEnterListener.
        switch (type)
        {
        case 0:
        {
            WmsController presenter =
                fragment.presenter;

            ((DocumentState)
                presenter.model).selectedShipment = null;
        }
        break;
        // Every type other than 0 lands here; HeaderFragment uses 1 for the location field.
        default:
        {
            WmsController presenter =
                fragment.presenter;

            ((DocumentState)
                presenter.model).selectedOther = null;
        }
        };
    }
}
