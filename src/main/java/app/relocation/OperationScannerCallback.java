/*
 * Handles a code typed or scanned on the product screen. Outside the portable container mode, the
 * code is sent as a container lookup API request whose reply goes to StepCallback and
 * ResultHandler. In that mode, the code is stored as scannedLocation and ReloadTask runs on a new
 * thread.
 */
package app.relocation;

import android.text.TextUtils;

import com.norlanix.App;
import com.norlanix.ContainerReference;

import com.norlanix.CardBinding;
import app.dialogs.MessageSink;
import app.ui2.ResultListener;

import java.util.Objects;

/** Handles a scanned destination on the product screen. */
public final class OperationScannerCallback implements ResultListener, MessageSink {
	public final ProductDetailFragment fragment;

	public OperationScannerCallback(final ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void show2(String message) {
		androidx.activity.result.c.showInfoDialog(message, this.fragment.requireActivity());
	}

	@Override
	public void onResult(final String text, final boolean a2) {
		final ProductDetailFragment fragment = this.fragment;
		// Empty input is ignored, focus handling included.
		if (!TextUtils.isEmpty(text)) {
			final OperationRelocationState state = ((FinishCallback)fragment.requireActivity()).getPresenter();
			final String mode = "ПеремещениеПереносногоКонтейнера";
			final boolean equals = Objects.equals(state.mode, mode);
			if (!equals) {
				// The scanned code is resolved on the server first
				final StepCallback function = new StepCallback(state, text, 4);
				final ResultHandler resultHandler = new ResultHandler(state, 10);
				final ContainerReference containerReference = new ContainerReference(text, "", false);
				App.getApi().getContainerInfo(containerReference).enqueue(new CardBinding(function, 9, resultHandler));
			} else {
				state.scannedLocation = text;
				// Inside this branch, mode equals the fixed string, so substitute is false.
				final boolean substitute = !Objects.equals(state.mode, mode);
				new Thread(new ReloadTask(state, substitute)).start();
			}
			// When a2 is set, the input is focused with its text selected, so the next typed code
			// replaces it, and the keyboard is hidden.
			if (a2) {
				fragment.binding.scanInput.requestFocus();
				fragment.binding.scanInput.selectAll();
				androidx.activity.result.c.hideKeyboard(fragment.binding.scanInput);
			}
		}
	}
}
