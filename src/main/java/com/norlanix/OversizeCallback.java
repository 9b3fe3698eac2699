/*
 * Drives the oversize screen's location lookup and list refresh. A kind 0 callback turns an
 * ActionResult into a kind 1 listener. When that listener receives a Location, it stores it on the
 * activity and asynchronously requests the oversized-blocked list for that location's UID, handing
 * a kind 2 instance to the CardBinding response handler. A kind 2 listener replaces the adapter's
 * contents with the received list and, if refocus is set, moves focus from the location field to
 * the goods field. The refocus flag is copied unchanged into every new instance.
 */
package com.norlanix;

import retrofit2.Call;
import app.adapter.MultiTypeAdapter;
import com.norlanix.data.ApiResponse;
import com.norlanix.view.TextInputEditTextWMS;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.dialogs.MessageDisplay;
import app.dialogs.ResultCallback;
import com.norlanix.CardBinding;

import java.util.ArrayList;
import java.util.List;

// Обработка результатов запросов экрана OversizeActivity
public final class OversizeCallback implements ResultCallback, ObjectListener {
    public final int kind;
    public final OversizeActivity activity;
    public final boolean refocus;


    /**
     * Argument i becomes kind and z becomes refocus.
     */
    public OversizeCallback(OversizeActivity oversizeActivity, boolean z, int i) {
        this.kind = i;
        this.activity = oversizeActivity;
        this.refocus = z;
    }

    @Override // dialogs.ResultCallback
    public void onResult(ActionResult result) {
        boolean z = this.refocus;
        OversizeActivity oversizeActivity = this.activity;
        switch (this.kind) {
            case 0:
                int unused = OversizeActivity.initialValue;
                // Kind 0 passes the kind 1 copy together with an OversizeActivityCallback of kind
                // 4 and the activity.
                result.handleResult(new OversizeCallback(oversizeActivity, z, 1), new OversizeActivityCallback(oversizeActivity, 4), oversizeActivity);
                return;

            default:
                int unused2 = OversizeActivity.initialValue;
                // Kinds other than 0 hand a kind 3 copy to the fallback path. In accept, kind 3
                // takes the default branch, the same as kind 2.
                result.handleResultWithFallback(new OversizeCallback(oversizeActivity, z, 3), oversizeActivity);
                return;
        }
    }

    @Override // app.gs1.ObjectListener
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                Location location = (Location) obj;
                OversizeActivity oversizeActivity = this.activity;
                // The Location is stored before the request is sent, so selectedLocation stays set
                // even if the request later fails.
                oversizeActivity.selectedLocation = location;
                String locUID = location.getLocUID();
                OversizeCallback oversizeCallback = new OversizeCallback(oversizeActivity, this.refocus, 2);

                // Запрос данных по UID выбранного места
                Call<ApiResponse<List<Location>>> task = App.getApiService().getOversizedBlocked(new LocationRequest(locUID));

                // Добавляем обработчики результатов
                task.enqueue(new CardBinding(oversizeCallback, 9, new MessageDisplay(oversizeActivity, 3)));
                return;

            default:
                List list = (List) obj;
                OversizeActivity oversizeActivity2 = this.activity;
                MultiTypeAdapter adapter = oversizeActivity2.adapter;
                // The cast assumes adapter.items is an ArrayList. The list is cleared and refilled
                // in place, then notifyDataSetChanged redraws all rows.
                ArrayList items = (ArrayList) adapter.items;
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                // Focus moves only when refocus is true; otherwise both fields keep their current
                // focus.
                if (this.refocus) {
                    ((TextInputEditTextWMS) oversizeActivity2.binding.locationInput).clearFocus();
                    ((TextInputEditTextWMS) oversizeActivity2.binding.goodsInput).requestFocus();
                    return;
                }
                return;
        }
    }
}
