/*
 * Turns taps on the product screen into changes of the shared relocation state. Each listener gets
 * an action code: 0 goes back, 1 opens the quantity dialog, 2 adds one to qtyFact and any other
 * value subtracts one. Every branch except 0 gets the state from the host activity and totals the
 * current group's tasks before it acts.
 */
package app.relocation;

import android.view.View;

import app.adapters.SwitchCallback;
import app.synetor.QuantityDialog;


/** Handles the back, quantity dialog, plus and minus buttons of the product screen. */
public final class OperationClickListener implements View.OnClickListener {
	/**
	 * Set once at construction, this code picks the switch branch on every click.
	 */
	public final int action;
	public final ProductDetailFragment fragment;

	public OperationClickListener(final ProductDetailFragment fragment, final int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				fragment.requireActivity().onBackPressed();
				return;
			}
			case 1: {
				final ProductDetailFragment fragment = this.fragment;
				// The host activity must implement FinishCallback, or this cast throws.
				final OperationRelocationState state = ((FinishCallback)fragment.requireActivity()).getPresenter();
				final OperationScannerCallback scannerCallback = new OperationScannerCallback(fragment);
				// The dialog totals the group with selector 2, while the plus and minus buttons
				// total it with selector 1.
				final DoubleValueSelector selector = new DoubleValueSelector(2);
				final double sum = state.currentGroup.stream().mapToDouble(selector).sum();
				// The dialog's result goes to a SwitchCallback built from the state, the scanner
				// callback and this total.
				final SwitchCallback switchCallback = new SwitchCallback(state, scannerCallback, sum);
				QuantityDialog.newInstance(
					state.operationData.SettingsBarcode,
					state.operationData.BarcodeData,
					state.currentLine,
					state.qtyFact,
					sum,
					switchCallback
				).show(state.activity.getSupportFragmentManager(), QuantityDialog.class.getCanonicalName());
				return;
			}
			case 2: {
				final ProductDetailFragment fragment2 = this.fragment;
				final OperationRelocationState state2 = ((FinishCallback)fragment2.requireActivity()).getPresenter();
				final DoubleValueSelector selector2 = new DoubleValueSelector(1);
				final double sum2 = state2.currentGroup.stream().mapToDouble(selector2).sum();
				final double qtyFact = state2.qtyFact;
				// This adds 1 only while qtyFact is below the sum, capped at the sum. From 4.5 with
				// a sum of 5 it goes to 5 and then stops.
				if (qtyFact < sum2) {
					state2.qtyFact = Math.min(qtyFact + 1.0, sum2);
				}
				final double qtyFact2 = state2.qtyFact;
				// The quantity text is rewritten on every tap, even when the cap has left qtyFact
				// unchanged.
				fragment2.binding.quantityText.setText(fragment2.formatQuantities(sum2, qtyFact2));
				return;
			}
			default: {
				final ProductDetailFragment fragment3 = this.fragment;
				final OperationRelocationState state3 = ((FinishCallback)fragment3.requireActivity()).getPresenter();
				final DoubleValueSelector selector3 = new DoubleValueSelector(1);
				final double sum3 = state3.currentGroup.stream().mapToDouble(selector3).sum();
				final double qtyFact3 = state3.qtyFact;
				// Floors at zero. For example, 0.5 becomes max(-0.5, 0) = 0, and a value of 0 is
				// left as it is.
				if (qtyFact3 > 0.0) {
					state3.qtyFact = Math.max(qtyFact3 - 1.0, 0.0);
				}
				final double qtyFact4 = state3.qtyFact;
				fragment3.binding.quantityText.setText(fragment3.formatQuantities(sum3, qtyFact4));
			}
		}
	}
}
