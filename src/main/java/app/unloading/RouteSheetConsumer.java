/*
 * Reacts to a found route sheet in one of two ways, chosen by consumerType. Type 0 writes the
 * route sheet into the unloading screen's title, description and gate hint. Any other type
 * searches the stored operations for an index accepted by OperationFilter and hands it to
 * IndexConsumer, or runs DispatchTask with the route sheet when no index matches.
 * UnloadingActionHandler creates type 1 instances for scanned input that matches a route sheet.
 */
package app.unloading;

import app.ui.IndexConsumer;
import app.ui.OperationFilter;
import app.tasks.DispatchTask;
import app.wms.view.WmsController;

import com.norlanix.OperationRouteData;
import com.norlanix.RouteSheetInfo;
import com.norlanix.TaskOperation;
import com.norlanix.operation_unloading.OperationUnloadingActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.stream.IntStream;

import java.util.function.Consumer;

public final class RouteSheetConsumer implements Consumer {
    public final int consumerType;
    public final WmsController presenter;

    
    public RouteSheetConsumer(WmsController presenter, int consumerType) {
        this.presenter = presenter;
        this.consumerType = consumerType;
    } 

    
    @Override
    public final void accept(Object item) {
        // The cast assumes callers pass only RouteSheetInfo, as the route sheet streams in this
        // package do.
        var routeSheet = (RouteSheetInfo) item;
        
        // Show the route sheet in the title, the description and the gate hint
        if (consumerType == 0) {
            var holder = (OperationUnloadingActivity) presenter.holder;
            // For example, operation name Unload and route sheet title RS-7 give the title Unload:
            // RS-7.
            var title = ((TaskOperation) presenter.model).operationName() + ": " + routeSheet.routeSheetTitle();
            holder.setTitle(title);
            holder.binding.routeSheetDescription.setText(routeSheet.getDesc(holder));
            ((TextInputLayout) holder.binding.gateInputLayout).setPlaceholderText(routeSheet.gateName());
            return;
        }
        // findAny may return any matching index, not necessarily the lowest, when several
        // operations pass the filter.
        IntStream.range(0, ((OperationRouteData) presenter.store).operationData().size())
        .filter(new OperationFilter(presenter, 2, routeSheet)).findAny()
        .ifPresentOrElse(
                new IndexConsumer(2, presenter), 
                new DispatchTask(presenter, 9, routeSheet));
    }
}
