package com.norlanix;

import android.view.Gravity;
import android.view.MenuItem;

import java.util.List;

public final class DeliveryMenuHandler implements l.q1_2, ListProvider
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
        // Returns the owner's own works list, not a copy.
        return delivery.works;
    }

    //---------------------------------------------------------------
    @Override
    public boolean onMenuItemClick( MenuItem item )
    {
        var delivery = this.owner;
        // Only the item with this id is handled; others return false without calling
        // drawerLayout.o.
        boolean result = item.getItemId() == 2131296333;
        if ( result ) {
            delivery.drawerLayout.o( Gravity.END );
        }
        return result;
    }
}
