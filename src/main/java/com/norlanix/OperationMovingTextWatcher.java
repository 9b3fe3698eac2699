/*
 * Flags an OperationMoving screen when its text inputs change. Kind 0 sets isMultiTask on every
 * change. Any other kind marks isDocNumberPending after each change, and the Enter key listener
 * clears that flag once the number has been used.
 */
package com.norlanix;

import android.text.Editable;
import android.text.TextWatcher;

public final class OperationMovingTextWatcher implements TextWatcher {
	public final int kind;
	public final OperationMoving activity;

	public OperationMovingTextWatcher(OperationMoving activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	private final void handleEditable(Editable editable) {}

	private final void handleBeforeChange(int start, int count, int after, CharSequence text) {}

	private final void handleChangeAfter(int start, int before, int count, CharSequence text) {}

	private final void handleChanged(int start, int before, int count, CharSequence text) {}

	@Override
	public final void afterTextChanged(Editable editable) {
		switch(this.kind) {
		case 0:
			// Kind 0 does nothing once editing ends.
			return;
		default:
			OperationMoving activity = this.activity;
			activity.isDocNumberPending = Boolean.TRUE;
			return;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		switch(this.kind) {
		case 0:
			this.activity.isMultiTask = true;
			return;
		default:
			return;
		}
	}
}
