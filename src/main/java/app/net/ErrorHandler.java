/*
 * One class serves many listener interfaces, and each instance acts only through the methods that
 * match its kind. Each method casts target to what its role needs: a controller, fragment or
 * context for messages, a Thread, a String array of tab titles, a PhotoFragment or a
 * WmsController. A wrong pairing fails with a ClassCastException only when the callback fires.
 */
package app.net;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.databinding.TaskChangeController;
import app.dialogs.MessageSink;
import app.dynamite.DialogUtils;
import app.gs1.ObjectConsumer;
import app.relocation.FinishCallback;
import app.synetor.OperationMovingController;
import app.ui.unit.UnitCallback;
import app.ui2.PhotoFragment;
import app.ui2.ResultListener;
import app.wms.view.WmsController;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norlanix.UserInfo;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listener of a screen part; kind says what it does with target: 4, 8 and 9 show the message of
 * a failed request, 6 loads the operations of an entered container, 10 names the tabs of a pager
 * (target holds the titles), 12 shows a loaded photo, 14 starts the task (a Thread) once a unit
 * is saved, 16 takes the chosen user. Lists keep it as their owner's handle (target).
 */
public final class ErrorHandler implements MessageSink, ObjectConsumer, UnitCallback, ResultListener,
        TabLayoutMediator.TabConfigurationStrategy, Callback<ResponseBody> {
    public final int kind;
    public final Object target;

    public ErrorHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns target into a Context. A controller is first unwrapped to its activity; a
     * WmsController gives extra when that is a Context and holder otherwise. A Fragment then
     * supplies requireContext, and anything else must already be a Context.
     */
    private Context context() {
        Object owner = this.target;
        if (owner instanceof OperationMovingController) {
            owner = ((OperationMovingController) owner).activity;
        } else if (owner instanceof TaskChangeController) {
            owner = ((TaskChangeController) owner).activity;
        } else if (owner instanceof WmsController) {
            WmsController controller = (WmsController) owner;
            owner = controller.extra instanceof Context ? controller.extra : controller.holder;
        }
        return owner instanceof Fragment ? ((Fragment) owner).requireContext() : (Context) owner;
    }

    @Override
    public final void show2(String message) {
        androidx.activity.result.c.showInfoDialog(message, context());
    }

    @Override
    public final void accept2(Object value) {
        ((WmsController) this.target).setUser((UserInfo) value);
    }

    @Override
    public final void onDone() {
        ((Thread) this.target).start();
    }

    @Override
    public final void onResult(String text, boolean invoke) {
        Fragment fragment = (Fragment) this.target;
        // Blank input is ignored. Otherwise the trimmed text, for example "  C-12 " as "C-12",
        // goes to loadOperations on the presenter of the fragment's activity.
        if (!text.trim().isEmpty()) {
            ((FinishCallback) fragment.requireActivity()).getPresenter().loadOperations(text.trim());
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes the titles array directly, so the array needs one title per tab.
        tab.setText(((String[]) this.target)[position]);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        PhotoFragment fragment = (PhotoFragment) this.target;
        ResponseBody body = response.body();
        // Nothing is shown when there is no body or when the fragment's binding is gone.
        if (body == null || fragment.binding == null) {
            return;
        }
        try {
            ((ImageView) fragment.binding.second).setImageBitmap(DialogUtils.decodeBitmap(body.bytes()));
        } catch (IOException e) {
            // A failure while reading the body is reported like a failed call, as a toast with its
            // message.
            onFailure(call, e);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        androidx.activity.result.c.showToast(((PhotoFragment) this.target).requireContext(), String.valueOf(t.getMessage()));
    }
}
