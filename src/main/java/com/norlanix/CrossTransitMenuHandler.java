package com.norlanix;

import android.view.Gravity;
import android.view.MenuItem;

import java.util.List;

public final class CrossTransitMenuHandler implements l.q1_2, ListProvider
{
    //---------------------------------------------------------------
    public final OperationCrossTransitMoving owner;

    //---------------------------------------------------------------
    public CrossTransitMenuHandler( OperationCrossTransitMoving owner )
    {
        this.owner = owner;
    }

    //---------------------------------------------------------------
    @Override
    public List getItems()
    {
        // Always returns null, so callers of getItems must handle a null list.
        return null;
    }

    //---------------------------------------------------------------
    @Override
    public boolean onMenuItemClick( MenuItem item )
    {
        var crossTransitMoving = this.owner;
        // Only the item with this id is consumed; other ids return false without calling
        // drawerLayout.o.
        boolean result = item.getItemId() == 2131296333;
        if ( result ) {
            crossTransitMoving.drawerLayout.o( Gravity.END );
        }
        return result;
    }
}
