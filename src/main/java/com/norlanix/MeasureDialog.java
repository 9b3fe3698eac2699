/*
 * Dialog fragment for choosing an operation setting and entering a quantity in a selectable
 * measure unit. onCreateDialog loads the operation, the coefficient list and the settings from
 * string arguments through c.loadTypedValue, and shows the available quantity divided by the
 * coefficient as a limit. It wires the settings list, unit spinner and quantity field to helper
 * listeners that receive this fragment. onAttach requires a QuantityConfirmListener host, and
 * onStart takes over the OK button.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.c;

import app.compat.ActivityHost;
import app.gs1.SpinnerUnitListener;
import app.net.TextWatcherAdapter;
import app.tasks2.DialogDismissListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MeasureDialog extends ActivityHost {
	public EditText quantityInput;
	public EditText weightInput;
	public OperationSetting selectedPs;
	public boolean fixingOnCalling;
	public double availableQuantity;
	public double convertedQuantity;

	public QuantityConfirmListener listener;

	public String measureUnitName;
	public double minQuantity;
	public double maxQuantity;
	public Double measureKoef;
	public List measureKoefArray;
	public WareLine currentOperation;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());

		View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.measure_dialog, null);

		currentOperation = (WareLine) c.loadTypedValue(WareLine.class, getArguments().getString("currOperation"));
		measureKoefArray = (List) c.loadTypedValue(List.class, getArguments().getString("measureKoefArray"));
		// A missing coefficient list becomes the single entry 1.0, so the spinner always has an
		// item.
		measureKoefArray = measureKoefArray == null ? Arrays.asList(1.0) : measureKoefArray;
		measureKoef = getArguments().getDouble("measureKoef", 1.0);
		// A zero coefficient is replaced by 1, so the division below never divides by zero.
		measureKoef = measureKoef != null && measureKoef != 0 ? measureKoef : 1;

		quantityInput = dialogView.findViewById(R.id.measure_quantity);
		weightInput = dialogView.findViewById(R.id.measure_weight);

		TextView text_limit_quantity_cargo = dialogView.findViewById(R.id.text_limit_quantity_cargo);
		// Bundle.getDouble yields 0.0 when the key is absent.
		availableQuantity = getArguments().getDouble("available_quantity");
		fixingOnCalling = getArguments().getBoolean("fixingOnCallingForm", false);

		// The quantity is rounded to three decimals and then divided keeping that scale with
		// HALF_UP. For example, 10 available with coefficient 3 gives 3.333.
		convertedQuantity = BigDecimal.valueOf(availableQuantity).setScale(3, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(measureKoef), RoundingMode.HALF_UP).doubleValue();

		text_limit_quantity_cargo.setText(" / " + String.format(Locale.US, "%.3f", convertedQuantity));

		OperationSetting[] settingPs = (OperationSetting[]) c.loadTypedValue(OperationSetting[].class, getArguments().getString("setting_PS"));

		ArrayAdapter arrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.alert_dialog_single_choice, settingPs);

		arrayAdapter.setDropDownViewResource(R.layout.alert_dialog_single_choice);
		int choiceItem = -1;

		alertBuilder.setView(dialogView);
		alertBuilder.setTitle(R.string.measure_dialog_title);

		// With exactly one setting it is preselected and focus goes to the quantity field.
		// Otherwise choiceItem stays -1, nothing is checked, and selectedPs is not set here.
		if (settingPs.length == 1) {
			selectedPs = settingPs[0];
			choiceItem = 0;
			quantityInput.requestFocus();
		}
		GenericClickListener listener1 = new GenericClickListener(this, 0, settingPs);

		alertBuilder.setSingleChoiceItems(arrayAdapter, choiceItem, listener1);

		Spinner measureSpinner = dialogView.findViewById(R.id.measureKoefSpinner);
		ArrayAdapter<Double> measureSpinneraAdapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_item, new ArrayList<>(measureKoefArray));
		measureSpinneraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		measureSpinneraAdapter.setNotifyOnChange(false);
		measureSpinner.setAdapter(measureSpinneraAdapter);

		// indexOf compares boxed Doubles with equals, so the default coefficient is selected only
		// if the list holds exactly that value.
		measureSpinner.setSelection(measureKoefArray.indexOf(measureKoef));
		AdapterView.OnItemSelectedListener measureSelectedListener = new SpinnerUnitListener(this, measureSpinner, text_limit_quantity_cargo, 1);
		measureSpinner.setOnItemSelectedListener(measureSelectedListener);

		c.setInputTypeForItem(quantityInput, this.currentOperation);
		quantityInput.setOnKeyListener(new DispatchingKeyListener(5, this));

		quantityInput.addTextChangedListener(new TextWatcherAdapter(4, this));

		alertBuilder.setCancelable(false);
		// onStart replaces this button's click listener, so AlertDialog's automatic dismiss on
		// click does not apply.
		alertBuilder.setPositiveButton("OK", new DialogDismissListener(6));

		return alertBuilder.create();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The host context must implement QuantityConfirmListener; otherwise attach fails with
			// ClassCastException.
			listener = (QuantityConfirmListener) context;
		} catch (ClassCastException exception) {
			throw new ClassCastException(context + "must implement ExampleDialogListener");
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		getDialog().getWindow().setGravity(Gravity.CENTER);
		AlertDialog alertDialog = (AlertDialog) getDialog();
		if (alertDialog != null) {
			// Button -1 is DialogInterface.BUTTON_POSITIVE. It exists only once super.onStart has
			// shown the dialog, which is why the listener is set here.
			alertDialog.getButton(-1).setOnClickListener(new ActionClickListener(this, 0, alertDialog));
		}
	}
}
