/*
 * Dispatches view clicks to one of eighteen numbered kinds plus a default, each casting the
 * payload to the type that kind expects, so a mismatched payload fails with ClassCastException at
 * click time. Many kinds just run a DeferredPostTask, OperationControlPoster or
 * OperationActionRunnable payload. Others open a cell popup menu, toggle a list selection, submit
 * a scanned cell, open a drawer, dial a number, open a spinner or submit a tare movement.
 */
package com.norlanix;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.drawerlayout.widget.DrawerLayout;

import app.navigation.AppUtils;

import com.norlanix.view.TextInputEditTextWMS;
import androidx.core.view.GravityCompat;
import androidx.appcompat.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuInflater;

public final class ClickHandler implements View.OnClickListener
{
    //---------------------------------------------------------------
    public final int kind;
    public final Object payload;

    //---------------------------------------------------------------
    public ClickHandler( int kind, Object payload )
    {
        this.kind    = kind;
        this.payload = payload;
    }

    //---------------------------------------------------------------
    @Override
    public final void onClick( View clicked )
    {
        PopupMenu binder;
        var justVal = this.payload;
        switch ( this.kind )
        {
        case 0:
            {
                var vh = (CargoViewHolder) justVal;
                var adapter = vh.parent;
                OperationCellContainerControl control = adapter.leftControl;
                // The adapter's leftControl serves as the popup's context and the clicked view as
                // its anchor.
                binder = new PopupMenu( control, clicked );
                MenuInflater menuInflater = binder.getMenuInflater();
                Menu menu = binder.getMenu();
                menuInflater.inflate( R.menu.popupmenu_main_cell, menu );
                // The pallet and barcode items show only when the adapter's route sheet item has
                // use_tare and print_barcodes set; rename is always hidden.
                menu.findItem(R.id.set_pallet).setVisible( adapter.routeSheetItem.use_tare );
                binder.setOnMenuItemClickListener( new OperationPresenter( 0, vh ) );
                menu.findItem(R.id.barcode).setVisible( adapter.routeSheetItem.print_barcodes );
                menu.findItem(R.id.rename_cell).setVisible(false);
                binder.show();
                break;
            }
        case 1:
            {
                var vh3 = (CargoSpaceViewHolder) justVal;
                var adapter3 = vh3.adapter;
                // The old selected row is redrawn first so it loses its highlight. Clicking the
                // selected row again clears the selection to -1; otherwise the clicked row becomes
                // selected and is redrawn too. E.g. selection 2, click row 2 gives -1; click row 5
                // gives 5.
                adapter3.notifyItemChanged( adapter3.selectedPosition );
                int start = vh3.getAdapterPosition();
                if ( adapter3.selectedPosition == start ) {
                    adapter3.selectedPosition = -1;
                } else {
                    adapter3.selectedPosition = start;
                    adapter3.notifyItemChanged( start );
                }
                CreateCargoSpace owner3 = adapter3.listener.cargoSpace;
                // The confirm button is only available while an item is selected
                ((Button) owner3.views.taskData).setEnabled( owner3.adapter.selectedPosition >= 0 );
                break;
            }
        case 2:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 3:
            {
                var target = (ControlCargoSpace) justVal;
                var edit = ((TextInputEditTextWMS) target.bindingHolder.titleView).
                        getText().toString();
                // An empty scan field only shows a message and sends no request.
                if (edit.isEmpty())
                    target.showFormattedMessage(R.string.not_scanned );
                else {
                    // The scanned text goes into a LocationCellRequest with Boolean.FALSE, and the
                    // reply is read as a FalseResult.
                    var response = (FalseResult) androidx.activity.result.c.fetchOrShowError( "ControlCargo",
                            new LocationCellRequest(edit, Boolean.FALSE),
                            FalseResult.class,
                            true, target );
                    // The screen closes only when a response exists and its error string is empty;
                    // a null response or any error text keeps it open.
                    if ((response == null ? null : (response.getError().isEmpty() ? response : null)) != null)
                        target.finish();
                }
                break;
            }
        case 4:
            {
                var crashReport = (CrashReport) justVal;
                AppUtils.exitToMainActivity( crashReport );
                break;
            }
        case 5:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 6:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 7:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 8:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 9:
            {
                ((OperationControlPoster) justVal).run();
                break;
            }
        case 10:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 11:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 12:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 13:
            {
                ((OperationActionRunnable) justVal).run();
                break;
            }
        case 14:
            {
                ((DrawerLayout) ((OrderInfoActivity) justVal).binding.store).openDrawer(GravityCompat.START);
                break;
            }
        case 15:
            {
                var vh15 = (ItemViewHolder) justVal;
                var adapter15 = vh15.presenter;
                var listener15 = (OperationPresenter) adapter15.listener;
                // The layout position indexes the presenter's items list; that entry is cast to
                // String and passed to AppUtils.dialNumber with the OrderInfoActivity held by the
                // presenter's listener.
                int position = vh15.getLayoutPosition();
                String item = (String) adapter15.items.get( position );
                var activity15 = (OrderInfoActivity) listener15.target;
                AppUtils.dialNumber( activity15, item );
                break;
            }
        case 16:
            {
                ((DeferredPostTask) justVal).run();
                break;
            }
        case 17:
            {
                ((Spinner) justVal).performClick();
                break;
            }
        default:
            {
                ((TareActivity) justVal).submitMovement();
                break;
            }
        }
    }
}
