/*
 * Handles toolbar menu clicks for the cross-transit moving screen by opening its drawer from the
 * end edge when one particular item id is clicked, reporting the click as consumed only then. As a
 * list provider it supplies no list and returns null.
 */
package com.norlanix;

import android.view.Gravity;
import android.view.MenuItem;

import java.util.List;
import androidx.appcompat.widget.Toolbar;

public final class CrossTransitMenuHandler implements Toolbar.OnMenuItemClickListener, ListProvider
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
        return null;
    }

    //---------------------------------------------------------------
    @Override
    public boolean onMenuItemClick( MenuItem item )
    {
        var crossTransitMoving = this.owner;
        // Any other item id returns false so the toolbar can pass it on.
        boolean result = item.getItemId() == 2131296333;
        if ( result ) {
            crossTransitMoving.drawerLayout.openDrawer( Gravity.END );
        }
        return result;
    }
}
