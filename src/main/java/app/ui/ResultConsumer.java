/*
 * Consumer whose type code picks what it does with each item: append a string to a list, show and
 * confirm a notification, index route sheets by uid, add a barcode to a unit, or set a chart
 * label. An item of the wrong class fails at its cast.
 */
package app.ui;

import retrofit2.Call;

import app.synetor.OperationMovingController;
import app.net.ListenerDispatcher;
import app.stat.ui.PieTotalUpdater;
import app.ui.unit.UnitEditDialogFragment;
import app.unloading.UnloadingListAdapter;
import app.wms.view.WmsController;

import com.norlanix.CardBinding;

import com.norlanix.App;
import com.norlanix.AppNotification;
import com.norlanix.BarcodeItem;
import com.norlanix.NotificationReceiver;
import com.norlanix.RouteSheetInfo;
import com.norlanix.UidHolder;
import com.norlanix.data.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {
    public final int type;
    public final Object target;

    public ResultConsumer(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((ArrayList) this.target).add((String) obj);
                return;
            case 1:
                AppNotification appNotification = (AppNotification) obj;
                OperationMovingController operationMovingController = (OperationMovingController) this.target;
                // A dialog is shown only when the notification is not marked background and the
                // app is in the foreground. Otherwise it goes to the system notification area with
                // its title, message and sound.
                if (!appNotification.isBackground && App.instance.isAppForeground()) {
                    androidx.activity.result.c.showInfoDialog(appNotification.toString(), operationMovingController.activity.getContext());
                } else {
                    NotificationReceiver.showNotification(operationMovingController.activity.getContext(), appNotification.title, appNotification.message, appNotification.sound);
                }
                // The confirmation is sent in both cases, after showing, as an asynchronous
                // Retrofit call keyed by the notification uid.
                Call<ApiResponse<Boolean>> apiCall = App.getApiService().sendNotificationConfirmation(new UidHolder(appNotification.uid));
                apiCall.enqueue(new CardBinding(new ListenerDispatcher(5), 9, new ListenerDispatcher(11)));
                return;
            case 2:
                RouteSheetInfo routeSheetInfo = (RouteSheetInfo) obj;
                ((HashMap) ((UnloadingListAdapter) this.target).routeSheetsByUid).put(routeSheetInfo.routeSheetUid(), routeSheetInfo);
                return;
            case 3:
                String str = (String) obj;
                WmsController wmsController = (WmsController) this.target;
                ((BarcodeItem) wmsController.store).barcodes.add(str);
                ((UnitEditDialogFragment) wmsController.holder).addBarcode(str);
                return;
            default:
                ((PieTotalUpdater) this.target).state.label = (String) obj;
                return;
        }
    }
}
