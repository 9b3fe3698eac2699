/*
 * When Enter (key code 66, action 1) is released on an OperationMoving screen, selects a document
 * by the trimmed number input and clears the pending flag that the text watcher sets.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
	public final OperationMoving activity;

	public EnterKeyListener(OperationMoving activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
			if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
				OperationMoving activity = this.activity;
				activity.selectByDocBarcode(activity.docNumberInput.getText().toString().trim(), Boolean.TRUE);
				activity.isDocNumberPending = Boolean.FALSE;
			}

			// Always returns false, so the Enter event still reaches the view's default handling.
			return false;
		}
}
