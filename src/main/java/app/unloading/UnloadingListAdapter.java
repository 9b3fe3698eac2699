/*
 * Backs two list views with one BaseAdapter, and the constructor used fixes viewMode. In mode 0,
 * each operation is shown as its route sheet's description, looked up in a map built from the same
 * store when the adapter is created. In mode 1, serial number rows show available and result
 * quantities in a reused InputHolder edit text, with focus, key and reset listeners that all
 * receive this adapter. Both modes read items by position on every call, so rows reflect the list
 * reference held at that moment.
 */
package app.unloading;

import app.ui.ResultConsumer;
import app.ui2.BaseActivity;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.media.session.a_2;

import com.norlanix.ClickListener;
import com.norlanix.ControlSerialNumbers;
import com.norlanix.ConsumerAdapter;
import com.norlanix.DispatchingKeyListener;
import com.norlanix.FocusHandler;
import com.norlanix.InputHolder;
import com.norlanix.OperationRouteData;
import com.norlanix.R;
import com.norlanix.RouteSheetInfo;
import com.norlanix.SerialNumberData;
import com.norlanix.TaskOperation;
import com.norlanix.operation_unloading.OperationUnloadingActivity;


import java.util.HashMap;
import java.util.List;

/**
 * Adapter for two lists: the operations of an unloading task (viewMode 0)
 * or the serial numbers of {@link ControlSerialNumbers} (viewMode 1).
 */
public final class UnloadingListAdapter extends BaseAdapter {
    public final BaseActivity activity;
    /**
     * Not final, and left null in mode 1 when a null list is passed.
     */
    public List items;
    /**
     * Holds a HashMap in mode 0 and the ConsumerAdapter in mode 1; getView casts it according to
     * the mode.
     */
    public final Object routeSheetsByUid;
    public final int viewMode;

    /** Operations of the task; route sheets are indexed by UID */
    public UnloadingListAdapter(OperationUnloadingActivity holder, OperationRouteData store) {
        viewMode = 0;
        this.activity = holder;
        // The operation list and the route sheet map both come from the same store, so every row's
        // routeSheetUid is looked up among that store's route sheets.
        items = store.operationData();
        this.routeSheetsByUid = new HashMap();
        
        // ResultConsumer type 2 is given this adapter and each route sheet; getView then reads the
        // map keyed by routeSheetUid.
        store.routeSheetsInfo().forEach(new ResultConsumer(2, this));
    }
    
    /** Serial numbers; the listener is kept in place of the route sheet index */
    public UnloadingListAdapter(ControlSerialNumbers activity, List items, ConsumerAdapter listener) {
        viewMode = 1;
        if (items != null) this.items = items;
        this.activity = activity;
        this.routeSheetsByUid = listener;
    }

    @Override
    public final int getCount() {
        switch (viewMode) {
            case 0: return items.size();
            default: return items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (viewMode) {
            case 0: return items.get(position);
            default: return items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (viewMode) {
            // Row ids are positions, so an id follows the position rather than the item when the
            // list changes.
            case 0: return position;
            default: return position;
        }
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parentGroup) {
        switch (viewMode) {
            case 0:
                var unloadingActivity = (OperationUnloadingActivity) this.activity;
                var inflater = LayoutInflater.from(unloadingActivity);
                // A recycled row view is reused when one is given; otherwise a new row is
                // inflated.
                var itemView = view != null ? view : inflater.inflate(R.layout.item_unloading_list,
                        parentGroup, false);

                // Show the description of the operation's route sheet
                TextView description = itemView.findViewById(R.id.description);
                // The key is the operation's routeSheetUid; a UID with no entry in the map yields
                // null here.
                var object = ((HashMap) routeSheetsByUid).get(((TaskOperation) items.get(position)).routeSheetUid());
                var info = (RouteSheetInfo) object;
                var text = info.getDesc(unloadingActivity);
                description.setText(text);
                return itemView;
            
            
            default:
                inflater = LayoutInflater.from((ControlSerialNumbers) this.activity);
                InputHolder holder;

                // New rows create the InputHolder and configure the edit text once, while recycled
                // rows get their holder back from the view tag.
                if (view == null) {
                    view = inflater.inflate(R.layout.list_item, parentGroup, false);
                    holder = new InputHolder();
                    holder.editText = (EditText) view.findViewById(R.id.et_quantity_item);
                    // TYPE_NULL is set only when the row is inflated and stays on the reused edit
                    // text afterwards.
                    holder.editText.setInputType(InputType.TYPE_NULL);
                    view.setTag(holder);
                }
                else holder = (InputHolder) view.getTag();

                var serialNumberTv = view.findViewById(R.id.tv_serial_number);
                var availableTv = (TextView) view.findViewById(R.id.tv_available_qty);
                var resetButton = (Button) view.findViewById(R.id.rv_delete);
                ((TextView) serialNumberTv).setText(((SerialNumberData) items.get(position)).serialNumberBarcode);
                // The id is reset to the current position on every bind, because a recycled view
                // may last have shown another row.
                holder.editText.setId(position);
                holder.editText.setEnabled(true);

                // A positive document quantity takes priority; for example, availableQtyByDoc 0.0
                // with availableQty 5 shows availableQty instead.
                if (((SerialNumberData) items.get(position)).availableQtyByDoc > 0.0) {
                    var quantity = ((SerialNumberData) items.get(position)).availableQtyByDoc;
                    var pattern = "#.######";
                    availableTv.setText(a_2.p(quantity.doubleValue(), pattern));
                }
                else {
                    var quantity = ((SerialNumberData) items.get(position)).availableQty;
                    var pattern = "#.######";
                    availableTv.setText(a_2.p(quantity.doubleValue(), pattern));
                }
                
                // Rows without a result quantity show 1 in the edit text.
                if (((SerialNumberData) items.get(position)).resultQty != null) {
                    var resultQty = ((SerialNumberData) items.get(position)).resultQty;
                    var pattern = "#.######";
                    var result = a_2.p(resultQty.doubleValue(), pattern);
                    holder.editText.setText(result);
                }
                else holder.editText.setText("1");

                // Set focus change listener for inputHolder
                // Set key listener for inputHolder
                // Set reset button click listener
                holder.editText.setOnFocusChangeListener(new FocusHandler(0, this));
                // The listeners are replaced on every bind, so a recycled view never keeps the
                // previous row's handlers.
                holder.editText.setOnKeyListener(new DispatchingKeyListener(0, this));
                // Only the reset listener is given this row's position directly.
                resetButton.setOnClickListener(new ClickListener(position, 0, this));
                return view;
        }
    }
}
