/*
 * Handles toolbar menu clicks for the delivery screen and exposes that screen's works list as its
 * items. One item id opens the drawer from the end edge and returns true; every other item returns
 * false and is left to other handlers.
 */
package com.norlanix;

import android.view.Gravity;
import android.view.MenuItem;

import java.util.List;
import androidx.appcompat.widget.Toolbar;

public final class DeliveryMenuHandler implements Toolbar.OnMenuItemClickListener, ListProvider
{
    //---------------------------------------------------------------
    public final OperationDelivery owner;

    //---------------------------------------------------------------
    public DeliveryMenuHandler( OperationDelivery owner )
    {
        this.owner = owner;
    }

    //---------------------------------------------------------------
    @Override
    public List getItems()
    {
        var delivery = this.owner;
        // Returns the owner's current works reference itself, so callers see later changes made
        // through it.
        return delivery.works;
    }

    //---------------------------------------------------------------
    @Override
    public boolean onMenuItemClick( MenuItem item )
    {
        var delivery = this.owner;
        boolean result = item.getItemId() == 2131296333;
        if ( result ) {
            delivery.drawerLayout.openDrawer( Gravity.END );
        }
        return result;
    }
}
