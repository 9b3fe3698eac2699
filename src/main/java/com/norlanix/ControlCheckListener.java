/*
 * Refreshes an OperationCellContainerControl's remains view when one of its switches changes, with
 * kind choosing the behaviour.
 */
package com.norlanix;

import android.widget.CompoundButton;

public final class ControlCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int kind;
	public final OperationCellContainerControl control;

	public ControlCheckListener(OperationCellContainerControl control, int kind) {
		this.kind = kind;
		this.control = control;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		switch(this.kind) {
		case 0: {
			OperationCellContainerControl control = this.control;
			// Skipped when no operation data is loaded or when remains are grouped by cargo place.
			if (control.operationData != null && !control.groupByCargoPlace) {
				control.updateRemainsList(control.operationData.RemainsControl);
			}

			return;
		}
		default: {
			OperationCellContainerControl control = this.control;
			// Takes the state from confirmSwitch, not from the button that fired the event.
			control.groupByCargoPlace = control.confirmSwitch.isChecked();
			control.refreshFilteredRemains();
			return;
		}
		}
	}
}
