/*
 * Static helpers that send named requests to the server and reduce each reply to a domain value,
 * null or an ActionResult. Replies from fetchOrShowError count as failed when they are null or
 * carry a non-empty error. Replies from ApiClient.callServerResult are mapped in one pattern: a
 * message passes through, a present value with a non-null inner value is unwrapped, and anything
 * else becomes a wrong_answer_format message. submitOperation alone is asynchronous.
 */
package app.dialogs;

import app.gs1.ActionResult;
import com.norlanix.CardBinding;
import app.ui2.BaseActivity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.ApiClient;
import com.norlanix.ArrayValueHolder2;
import com.norlanix.BarcodeItem;
import com.norlanix.FalseResult;
import com.norlanix.FreeRemainsInfo;
import com.norlanix.ItemValueHolder;
import com.norlanix.Location;
import com.norlanix.LocationCellRequest;
import com.norlanix.LocationResponse;
import com.norlanix.MechResult;
import com.norlanix.MechanismInfo;
import com.norlanix.MechanismMenuListener;
import com.norlanix.PackingHolder;
import com.norlanix.PrintJob;
import com.norlanix.PrintRequest;
import com.norlanix.DocumentRequest2;
import com.norlanix.R;
import com.norlanix.TaskData;
import com.norlanix.TaskResult;
import com.norlanix.UnitArrayHolder;
import com.norlanix.ValueHolder;
import com.norlanix.WareBarcodes;
import com.norlanix.WareInfo;
import com.norlanix.ZoneFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ServerApi {

    /**
     * Returns null when the reply is missing, reports an error or has no locBC, so callers need
     * only a null check.
     */
    public static Location fetchLocationByBarcode(String bc, boolean mob, Context ctx) {
        LocationResponse response = (LocationResponse) androidx.activity.result.c.fetchOrShowError("GetLocationDataByBarcode", new LocationCellRequest(bc, mob), LocationResponse.class, true, ctx);

        if (response == null || !response.getError().isEmpty() || response.value.locBC == null) {
            return null;
        }
        return response.value;
    }

    public static ActionResult chooseMechanism(Context ctx) {
        ActionResult result =
                ApiClient.callServerResult("ChoiseMechanismGetMechByResource", "", MechResult.class, ctx);

        if (result.isFlagged()) {
            return ActionResult.ofMessage(result.getMessage());
        }
        if (result.message.isPresent()) {
            return ActionResult.ofMessage(result.getMessage());
        }
        // Only a non-null MechResult.value counts as success. An empty value or a null inner value
        // falls through to the format-error message, which names the endpoint and MechResult.
        if (result.value.isPresent() && ((MechResult) result.getValue()).value != null) {
            return ActionResult.ofValue(((MechResult) result.getValue()).value);
        }
        return ActionResult.ofMessage(ctx.getString(R.string.wrong_answer_format, "ChoiseMechanismGetMechByResource", MechResult.class.getSimpleName()));
    }

    public static ActionResult getOperationsByZone(Context ctx, String executor, String workerBC, String docTypeUid, int isDispatcher, String gateBC, boolean agregated, List units, Boolean parties) {
        // DocumentRequest2 takes its arguments in a different order from this method's parameters:
        // isDispatcher and gateBC come first, then executor, workerBC, docTypeUid, agregated,
        // units and parties.
        ActionResult result = ApiClient.callServerResult(
                "GetOperationsByZone",
                new DocumentRequest2(isDispatcher,
                                     gateBC, executor,
                                     workerBC, docTypeUid, agregated, units, parties),
                ItemValueHolder.class,
                ctx
        );

        if (result.message.isPresent()) {
            return ActionResult.ofMessage(result.getMessage());
        } else if (result.value.isPresent() && ((ItemValueHolder) result.getValue()).value != null) {
            return ActionResult.ofValue(((ItemValueHolder) result.getValue()).value);
        } else {
            return ActionResult.ofMessage(ctx.getString(R.string.wrong_answer_format, "GetOperationsByZone", ItemValueHolder.class.getSimpleName()));
        }
    }

    public static TaskData getOperationsCountByZone(String gateBC, boolean isDispatcher, boolean parties, Context ctx) {
        TaskResult mr = (TaskResult) androidx.activity.result.c.fetchOrShowError("GetOperationsCountByZone", new ZoneFilter(gateBC, isDispatcher, parties), TaskResult.class, true, ctx);

        // Every failure, including a reply with a null value, collapses to null. The return value
        // alone does not tell a network problem from a server error.
        if (mr == null || mr.value == null || !mr.getError().isEmpty()) {
            return null;
        }
        return mr.value;
    }

    public static ActionResult reportRemains(final WareInfo ware, final Location cell, boolean isTaskActivity, BaseActivity ctx) {
        // A null cell or ware is sent as an empty string instead of failing. For example,
        // reportRemains(null, cell, true, ctx) sends cell.locBC with an empty ware UID.
        PackingHolder holder = (PackingHolder) androidx.activity.result.c.fetchOrShowError(
                "ReportRemains",
                new FreeRemainsInfo(cell != null ? cell.locBC : "",
                        ware != null ? ware.WareUID : "",
                        isTaskActivity),
                PackingHolder.class, true, ctx);

        // A null holder becomes the fixed text ERROR: network error, and a non-empty error is
        // passed on as the message. Only after both checks pass is holder.value returned.
        if (holder == null || !TextUtils.isEmpty(holder.getError())) {
            return ActionResult.ofMessage(holder == null ?
                    "ERROR: network error" :
                    holder.getError());
        } else {
            return ActionResult.ofValue(holder.value);
        }
    }

    public static void submitOperation(DocumentRequest2 doc,
                                       final ResultCallback callback,
                                       final MessageSink onError) {
        // Returns as soon as the call is queued, without waiting for a reply. The response is
        // handed to a CardBinding built from callback, the constant 9 and onError.
        App.getApiService().getOperationsByZone(doc).enqueue(
                new CardBinding(callback, 9, onError));
    }

    public static ArrayList getUserList(Context ctx) {
        ArrayValueHolder2 ai =
                (ArrayValueHolder2) androidx.activity.result.c.fetchOrShowError("GetUserList", "", ArrayValueHolder2.class, true, ctx);

        if (ai == null || !ai.getError().isEmpty()) {
            return null;
        }

        // Copies the reply array into a new ArrayList, so the caller may add or remove entries
        // without touching the reply.
        return new ArrayList<>(Arrays.asList(ai.value));
    }

    public static ActionResult getWareByBarcode(final String text, BaseActivity ctx) {
        ActionResult result = ApiClient.callServerResult(
                "GetWareDataByBarcode", new WareBarcodes(text),
                UnitArrayHolder.class, ctx);

        // Same mapping as getOperationsByZone, except that the UnitArrayHolder array is copied
        // into a mutable ArrayList before it is wrapped.
        if (result.message.isPresent()) {
            return ActionResult.ofMessage(result.getMessage());
        } else if (result.value.isPresent() && ((UnitArrayHolder) result.getValue()).value != null) {
            return ActionResult.ofValue(new ArrayList<>(Arrays.asList(((UnitArrayHolder) result.getValue()).value)));
        } else {
            return ActionResult.ofMessage(ctx.getString(R.string.wrong_answer_format, "ReplaceProduct", ValueHolder.class.getSimpleName()));
        }
    }

    public static void handleMechanismResult(ActionResult result, final MechanismMenuListener from, Context to) {
        if (result.value.isPresent()) {
            MechanismInfo mechanism = (MechanismInfo) result.getValue();
            // Mode 2 stores the mechanism in activity.mechanism and every other mode stores it in
            // fallbackMechanism. In both cases its toString text is shown in binding.textView and
            // the method returns.
            switch (from.mode) {
                default:
                    (from.activity).fallbackMechanism = mechanism;
                    ((TextView) (from.activity).binding.textView).setText(mechanism.toString());
                    return;
                case 2:
                    (from.activity).mechanism = mechanism;
                    ((TextView) (from.activity).binding.textView).setText(mechanism.toString());
                    return;
            }
        }
        if (result.isFlagged()) {
            // Only reacts while a user is still stored; the stored user is cleared first
            if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                AppState.getInstance().userName = null;
                // ContextClickListener mode 0 is passed here; its onClick calls
                // AppUtils.exitToMainActivity.
                androidx.activity.result.c.showMessageDialog(result.getMessage(), to, new ContextClickListener(to, 0));
                return;
            }
            return;
        }
        // Reached only when there is no value and the result is not flagged, so the message is
        // shown as information.
        androidx.activity.result.c.showInfoDialog(result.getMessage(), to);
    }

    public static void addToPrintQueue(String response, BarcodeItem barcodeItem, long quantity, String units, Context context) {
        List<PrintJob> jobs = Collections.singletonList(new PrintJob(response,
                "\u0414\u0432\u0438\u0436\u0435\u043d\u0438\u0435\u041f\u043e\u0421\u043a\u043b\u0430\u0434\u0443", barcodeItem.uid,
                "\u0415\u0434\u0438\u043d\u0438\u0446\u044b\u0418\u0437\u043c\u0435\u0440\u0435\u043d\u0438\u044f", quantity,
                units));

        // singletonList always holds exactly one job, so this request is always made. Its
        // FalseResult return is discarded.
        if (!jobs.isEmpty()) {
            androidx.activity.result.c.fetchOrShowError("PutInPrintQueue", new PrintRequest(jobs, false), FalseResult.class, true, context);
        }
    }
}
