/*
 * Ends a ControlSerialNumbers screen from a click: kind 0 reports -1 (RESULT_OK), and any other
 * kind reports 0 (RESULT_CANCELED) and then calls finish().
 */
package com.norlanix;

import android.view.View;

public final class ControlClickListener2 implements View.OnClickListener {
	public final int kind;
	public final ControlSerialNumbers activity;

	public ControlClickListener2(ControlSerialNumbers activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch(this.kind) {
		case 0:
			this.activity.finishWithResult(-1);
			return;
		default:
			this.activity.finishWithResult(0);
			this.activity.finish();
			return;
		}
	}
}
