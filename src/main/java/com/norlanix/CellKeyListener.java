/*
 * Handles Enter on two inputs of an OperationCellContainerControl, with kind choosing which one:
 * kind 0 is the scan field and any other kind is the quantity field. Both paths act only on a
 * non-null event with key code 66 (KEYCODE_ENTER) and action 1 (ACTION_UP), and then return true.
 * For any other key, and for the Enter press itself, they return false so default handling still
 * runs. The listener reads and writes the control's fields directly.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.c;

import base.WareKeyBase;

import java.math.BigDecimal;

public final class CellKeyListener implements View.OnKeyListener {
	public final int kind;
	public final OperationCellContainerControl control;

	public CellKeyListener(OperationCellContainerControl control, int kind) {
		this.kind = kind;
		this.control = control;
	}

	// Enter on the quantity input: lock the inputs and apply the quantity in base units.
	private boolean onQtyEnter(View view, int keyCode, KeyEvent event) {
			boolean handled = true;
			if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
				OperationCellContainerControl control = this.control;
				control.inputLocked = Boolean.TRUE;
				control.updateInputsEnabled();
				// The parsed text is scaled by measureKoef in BigDecimal and then turned back into
				// a double; for example, a parsed 2.5 with koef 4 gives 10.0.
				BigDecimal qty = BigDecimal.valueOf(c.parseDoubleOrZero(control.qtyInput.getText().toString())).multiply(BigDecimal.valueOf(control.measureKoef));
				control.applyScannedQty(qty.doubleValue(), false);
			} else {
				handled = false;
			}

			return handled;
		}

	// Enter on the scan input: process the scanned barcode.
	private boolean onScanEnter(View view, int keyCode, KeyEvent event) {
			OperationCellContainerControl control = this.control;
			boolean handled = true;
			if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
				// Surrounding spaces are stripped in the field itself, and setText runs only when
				// trimming actually changes the text.
				if (!control.scanInput.getText().toString().equals(control.scanInput.getText().toString().trim())) {
					control.scanInput.setText(control.scanInput.getText().toString().trim());
				}

				// Empty input resets the item data, rebuilds the remains list from operationData
				// and consumes the key.
				if (WareKeyBase.isEmpty(control.scanInput)) {
					control.barcodeState = new ItemControlData();
					control.updateRemainsList(control.operationData.RemainsControl);
					return true;
				}

				// A scan that differs from the last stored text drops the item data kept from the
				// previous scan; entering the same text again keeps it.
				if (!control.pendingText.equals(control.scanInput.getText().toString().trim())) {
					control.barcodeState = new ItemControlData();
				}

				if (control.pendingFlag) {
					control.pendingFlag = Boolean.FALSE;
					control.processBarcode(1, null);
				} else {
					c.focusFirstEmptyOrButton(control.editTexts, control.confirmButton, false);
				}

				// Stored trimmed so the next Enter can tell a repeated scan from a new one.
				control.pendingText = control.scanInput.getText().toString().trim();
			} else {
				handled = false;
			}

			return handled;
		}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		switch(this.kind) {
		case 0:
			return this.onScanEnter(view, keyCode, event);
		default:
			return this.onQtyEnter(view, keyCode, event);
		}
	}
}
