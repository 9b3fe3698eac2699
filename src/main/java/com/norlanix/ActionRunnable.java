/*
 * Runs one deferred action chosen by an integer kind against the target given at construction, so
 * the target's runtime class must match the kind or the cast in run throws ClassCastException.
 * Kind 0 calls checkLicense on a MainActivity, kind 1 passes an OperationDelivery and its works to
 * AppUtils.startPriroToActivity, kind 2 passes the selected item's ware to
 * AppUtils.startRemainsWareActivity, and any other kind re-enables a Button.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.widget.Button;

import app.navigation.AppUtils;

public final class ActionRunnable implements Runnable
{
    //---------------------------------------------------------------
    public final int mKind;
    public final KeyEvent.Callback mTarget;

    //---------------------------------------------------------------
    public ActionRunnable( KeyEvent.Callback target, int kind )
    {
        mKind   = kind;
        mTarget = target;
    }

    //---------------------------------------------------------------
    @Override
    public final void run()
    {
        // Any kind outside 0 to 2, e.g. 5, falls to default and treats the target as a Button.
        switch ( mKind )
        {
        case 0:
            {
                var target = (MainActivity) mTarget;
                target.checkLicense();
                break;
            }
        case 1:
            {
                var target = (OperationDelivery) mTarget;
                AppUtils.startPriroToActivity( target, target.works );
                break;
            }
        case 2:
            {
                var target = (OperationProblemSituation) mTarget;
                AppUtils.startRemainsWareActivity( target.selectedItem.getWare(), target );
                break;
            }
        default:
            {
                var target = (Button) mTarget;
                target.setEnabled( true );
                break;
            }
        }
    }
}
