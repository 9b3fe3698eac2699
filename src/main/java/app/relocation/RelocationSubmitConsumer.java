/*
 * Submits one portion task of the current line as a relocation request and reports failures. When
 * it is applied to several tasks, the calls split state.qtyFact among them. The request uses a
 * blocking execute, so accept must run off the main thread, and the error message is posted back
 * through runOnUiThread.
 */
package app.relocation;

import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.OperationRequest2;
import com.norlanix.OperationResult;
import com.norlanix.PortionTask2;
import com.norlanix.data.ApiResponse;

import app.dialogs.ContextClickListener;
import app.gs1.ActionResult;
import app.tasks.DispatchTask;

import java.util.Objects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Consumer;
import retrofit2.Call;

/** Sends one portion task with the part of the entered quantity that it can take. */
public final class RelocationSubmitConsumer implements Consumer {
	public final OperationRelocationState state;
	public final boolean substitute;

	public RelocationSubmitConsumer(final OperationRelocationState state, final boolean substitute) {
		this.state = state;
		this.substitute = substitute;
	}

	@Override
	public final void accept(Object t){
		final PortionTask2 task = (PortionTask2) t;
		final OperationRelocationState state = this.state;
		// Each task takes at most its plan from what remains. With qtyFact 7 and plans of 5 then
		// 4, the first task takes 5 and leaves 2, and the second takes 2 and leaves 0. The amount
		// stays deducted whatever the reply is.
		double taken = Math.min(state.qtyFact, task.qtyPlan);
		state.qtyFact -= taken;
		final String mode = state.mode;
		final String scanned_location = state.scannedLocation;
		final boolean substitute = this.substitute;
		// A location change is reported only when not substituting and the scanned location
		// differs from the line's destination. While substituting, the scanned location goes into
		// substituteLocation instead.
		final boolean change_location = !substitute && !Objects.equals(scanned_location, state.currentLine.location_to_bc);
		final String operation_hash = state.currentLine.operation_hash;
		final Context context = state.context;
		final ArrayList works = android.support.v4.media.session.a_2.r(context, state.settings.settingsWorks);
		final String substituteLocation = substitute ? state.scannedLocation : "";
		final OperationRequest2 request = new OperationRequest2(task.uidDoc, "", mode, task.uidDocMovement, taken, substitute, scanned_location, false, change_location, operation_hash, 0, 0.0, 0, new ArrayList(), 0.0, true, 0, "", works, "", substituteLocation, false, task, state.user == null ? null : state.user.uid, "");

		final Call<ApiResponse<OperationResult>> call = App.getApi().moveByTask(request);
		ActionResult response;
		try {
			final Response result = call.execute();
			if (result.isSuccessful()) {
				response = ApiResponse.responseResult((ApiResponse) result.body());
			} else {
				// An unsuccessful reply with no error body gives an empty message.
				response = ActionResult.ofMessage(result.errorBody() == null ? "" : result.errorBody().string());
			}
		} catch (IOException e) {
			e.printStackTrace();
			response = ActionResult.ofMessage(e.getMessage());
		}
		if (response.value.isPresent()) {
			final OperationResult op = (OperationResult) response.getValue();
		} else if (response.isFlagged()) {
			if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
				AppState.getInstance().userName = null;
				androidx.activity.result.c.showMessageDialog(response.getMessage(), context, new ContextClickListener(context, 1));
			}
		} else {
			// The context is cast to Activity to reach the main thread. The state's context is its
			// activity.
			final String message = response.getMessage();
			((Activity) context).runOnUiThread(new DispatchTask(state, 8, message));
		}
	}
}
