/*
 * Reacts to a checkbox change in one of three activities chosen by kind. Owner is cast to the type
 * that kind expects, so a mismatch throws ClassCastException.
 */
package com.norlanix;

import app.ui2.BaseActivity;
import android.widget.CompoundButton;


public final class ConsolidateCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int kind;
	public final BaseActivity owner;

	public ConsolidateCheckListener(BaseActivity owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		BaseActivity owner = this.owner;
		switch(this.kind) {
		case 0:
			// Reads tareCheck's state rather than isChecked. When it is checked, the source
			// barcode, info and response are cleared and the input is disabled; otherwise the
			// input is re-enabled.
			if (((ConsolidateContainer)owner).tareCheck.isChecked()) {
				((ConsolidateContainer)owner).sourceInput.setText("");
				((ConsolidateContainer)owner).sourceInfo.setText("");
				((ConsolidateContainer)owner).sourceResponse = null;
				((ConsolidateContainer)owner).sourceInput.setEnabled(false);
				return;
			} else {
				((ConsolidateContainer)owner).sourceInput.setEnabled(true);
				return;
			}
		case 1:
			((OperationControl)owner).forceCommit = isChecked;
			return;
		default:
			((RelocationActivity)owner).setupInputOrder();
			return;
		}
	}
}
