/*
 * Carries one deferred job as a Runnable, picked by taskType, with three untyped slots that each
 * case casts to the types it needs, so callers must fill payload, target and extra in the layout
 * that case expects. Cases 0 and 1 post a list through fetchOrShowError and, when the result has
 * an empty error, show a success toast and finish the activity. Cases 2 and 3 hand a retrofit
 * response or failure to its Callback, case 4 loads emoji font metadata, case 5 consumes a pending
 * view operation, and every other type ends a view transition.
 */
package app.tasks2;

import app.priroto.WorkDistributor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.compat.EmojiCompatInitializer;
import app.navigation.AppUtils;

import app.util.StringUtils;

import androidx.activity.result.c;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.U_2;
import androidx.fragment.app.j_2;

import com.norlanix.WorkList;
import com.norlanix.UserInfo;
import com.norlanix.AppState;
import com.norlanix.InventoryList;
import com.norlanix.FalseResult;
import com.norlanix.Inventory;
import com.norlanix.LocationItem;
import com.norlanix.R;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.priroTo.PriroToActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class TaskRunnable implements Runnable {
    public final Object payload;
    public final Object target;
    public final int taskType;
    public final Object extra;

    /**
     * target takes the first argument, so it must hold whatever the chosen case casts it to: the
     * activity, the Call, the emoji loader or the controller.
     */
    public TaskRunnable(Object recordTypeName, Object payload, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = recordTypeName;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixes taskType to 5, so the list and the operation land in the slots case 5 reads them from.
     */
    public TaskRunnable(ArrayList payload, U_2 viewsToAnimate, j_2 animation) {
        this.taskType = 5;
        this.payload = payload;
        this.target = viewsToAnimate;
        this.extra = animation;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // CreateInventory
                FalseResult falseResult = new FalseResult();
                falseResult = (FalseResult) c.fetchOrShowError("CreateInventory", new InventoryList((ArrayList) payload), FalseResult.class, true, (AddInventoryActivity) this.target);

                ViewBinder inventoryPresenter = (ViewBinder) extra;
                // Success needs a non-null result whose error string is empty; on any other
                // outcome nothing happens here and the activity stays open.
                if (falseResult != null && falseResult.getError().isEmpty()) {
                    Toast.makeText(((AddInventoryActivity) inventoryPresenter.third), R.string.add_success, Toast.LENGTH_LONG).show();
                    ((AddInventoryActivity) inventoryPresenter.third).finish();
                    UserInfo userInfo = AppState.getInstance().user;
                    // Open the inventory screen if one of the added items belongs to the current user
                    for (LocationItem templI : (ArrayList<LocationItem>) ((AddInventoryActivity) inventoryPresenter.third).itemAdapter.items) {
                        if (userInfo.getUserUID().equals(templI.resource.getUserUID())) {
                            Intent intent = new Intent(((AddInventoryActivity) inventoryPresenter.third), Inventory.class);
                            ((AddInventoryActivity) inventoryPresenter.third).startActivity(intent);
                            // Only the first matching item starts the screen, so it opens at most
                            // once.
                            break;
                        }
                    }
                }
                return;
            case 1:
                // RegisterAddWork
                FalseResult falseResult1 = (FalseResult) c.fetchOrShowError("RegisterAddWork", new WorkList((ArrayList) payload), FalseResult.class, true, (PriroToActivity) this.target);
                WorkDistributor workDistributor = (WorkDistributor) this.extra;
                if (falseResult1 != null && falseResult1.getError().isEmpty()) {
                    Toast.makeText(workDistributor.activity, R.string.add_success, Toast.LENGTH_LONG).show();
                    workDistributor.activity.finish();
                }
                return;
            case 2:
                Call call1 = (Call) this.target;
                // A call cancelled before delivery reaches the callback as an IOException failure
                // instead of the response held in extra.
                if (call1.isCanceled()) {
                    ((Callback) this.payload).onFailure(call1, new IOException("Canceled"));
                    return;
                } else {
                    ((Callback) this.payload).onResponse(call1, (Response) this.extra);
                    return;
                }
            case 3:
                Call call2 = (Call) this.target;
                ((Callback) this.payload).onFailure(call2, (Throwable) this.extra);
                return;
            case 4:
                // Loads the emoji font metadata using the given background executor
                EmojiCompatInitializer loader = (EmojiCompatInitializer) this.target;
                EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    FontRequestEmojiCompatConfig config = AppUtils.createEmojiFontRequest(loader.context);
                    // A missing font config is raised so the catch below reports it through
                    // onFailed like any other load error.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    config.setLoadingExecutor(executor);
                    // The load runs on the given executor, and k_2 is built with the same callback
                    // and executor.
                    k_2.loader(config).load(new k_2(loaderCallback, executor));
                } catch (Throwable e) {
                    // Any failure, including the missing config, is passed to the callback before
                    // the executor is shut down.
                    loaderCallback.onFailed(e);
                    executor.shutdown();
                }
                return;
            case 5:
                ArrayList pendingOperations = (ArrayList) this.payload;
                U_2 operation = (U_2) this.target;
                // The operation is applied only while it is still pending; removing it before
                // setting the layer type makes a second run of this task do nothing.
                if (pendingOperations.contains(operation)) {
                    pendingOperations.remove(operation);
                    View view = operation.c.getView();
                    int state = operation.a;
                    StringUtils.setLayerType(view, state);
                    return;
                }
                return;
            default:
                // Any taskType outside 0 to 5 comes here; the payload view's transition is ended
                // on the controller's a before d is called on extra.
                j_2 controller = (j_2) this.target;
                androidx.fragment.app.f animationInfo = (androidx.fragment.app.e_2) this.extra;
                controller.a.endViewTransition((View) this.payload);
                animationInfo.d();
                return;

        }
    }
}
