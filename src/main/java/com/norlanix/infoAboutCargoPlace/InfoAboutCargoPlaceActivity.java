/*
 * Lets the user check the cargo places of a delivery one at a time. The list arrives as JSON in
 * the "deliveryInfoCargoSpace" extra. WmsController keeps it in model, keeps the current index in
 * extra and keeps the tare choices in store, and it fills the fields from these. Commit checks the
 * current place, writes the field values back, marks the place verified and jumps to the first
 * unverified one. Once every place is verified, the list goes back as JSON with result code 102
 * and the screen finishes. The previous and next buttons step the index without leaving the list's
 * bounds.
 */
package com.norlanix.infoAboutCargoPlace;

import app.wms.view.WmsController;

import app.cargo.ui.CargoFocusListener;
import app.cargo.ui.CargoItemSelectedListener;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.c;

import com.norlanix.CargoSpaceInfo;
import com.norlanix.R;
import com.norlanix.Tare;
import com.norlanix.TareListValue;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.cargo.ui.CargoCheckListener;
import app.cargo.ui.CargoKeyListener;
import app.cargo.ui.SearchFocusListener;
import app.gs1.DecimalDigitsFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.compat.ActivityHost;

public class InfoAboutCargoPlaceActivity extends BaseActivity {
    /**
     * The six input fields, in the order handed to c.focusFirstEmptyOrButton and shared with the
     * base screen.
     */
    public EditText[] editFields;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds all screen state. holder is this activity, model is the cargo-place ArrayList, extra
     * is the current index as a boxed Integer, and store is the tare list.
     */
    public WmsController navigator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_about_cargo_place);

        new ActivityHost(9);
        WmsController controller = new WmsController();
        // The first cargo place is shown first. Every handler unboxes extra as an Integer, so it
        // must always hold an Integer.
        controller.extra = 0;
        controller.holder = this;
        this.navigator = controller;

        // The extras must be present, because args is dereferenced without a check.
        Bundle args = getIntent().getExtras();
        List<CargoSpaceInfo> cargoPlaces = Arrays.asList((CargoSpaceInfo[]) c.loadTypedValue(CargoSpaceInfo[].class, args.getString("deliveryInfoCargoSpace")));
        // The list is copied because Arrays.asList is fixed-size, and the handlers cast model to
        // ArrayList.
        navigator.model = new ArrayList<>(cargoPlaces);

        // This one filter instance is shared by the length, weight, height and width fields. The
        // capacity field gets no filter.
        DecimalDigitsFilter filterDecimalDigits = new DecimalDigitsFilter(2, 4);

        this.containerNameField = findViewById(R.id.containerNameField);
        this.tareNameField = findViewById(R.id.tareNameField);
        this.tareSpinner = findViewById(R.id.tareSpinner);
        this.tareUidField = findViewById(R.id.tareUidField);
        this.toggleSwitch = findViewById(R.id.toggleSwitch);

        this.lengthField = findViewById(R.id.lengthField);
        this.lengthField.setFilters(new InputFilter[]{filterDecimalDigits});

        this.weightField = findViewById(R.id.weightField);
        this.weightField.setFilters(new InputFilter[]{filterDecimalDigits});

        this.heightField = findViewById(R.id.heightField);
        this.heightField.setFilters(new InputFilter[]{filterDecimalDigits});

        this.capacityField = findViewById(R.id.capacityField);

        this.widthField = findViewById(R.id.widthField);
        this.widthField.setFilters(new InputFilter[]{filterDecimalDigits});

        this.commitButton = findViewById(R.id.commitButton);
        Button buttonPreviosCargo = findViewById(R.id.buttonPreviosCargo);
        Button buttonNextCargo = findViewById(R.id.buttonNextCargo);

        this.editFields = new EditText[]{
                this.tareUidField,
                this.lengthField,
                this.weightField,
                this.heightField,
                this.capacityField,
                this.widthField
        };
        // The listeners focus through the base screen's editTexts: the same fields.
        this.editTexts = this.editFields;

        // The tare name is display-only, so it is kept out of focus traversal.
        this.tareNameField.setFocusable(false);
        c.focusFirstEmptyOrButton(this.editFields, this.commitButton, false);

        this.tareSpinner.setOnItemSelectedListener(new CargoItemSelectedListener(0, this));
        this.tareUidField.setOnKeyListener(new CargoKeyListener(this, 0));
        this.tareUidField.setOnFocusChangeListener(new SearchFocusListener(this, 0));
        this.toggleSwitch.setOnCheckedChangeListener(new CargoCheckListener(this, 0));
        this.lengthField.setOnKeyListener(new CargoKeyListener(this, 3));
        this.lengthField.setOnFocusChangeListener(new CargoFocusListener(this, 2));
        this.weightField.setOnKeyListener(new CargoKeyListener(this, 2));
        this.weightField.setOnFocusChangeListener(new CargoFocusListener(this, 1));
        this.heightField.setOnKeyListener(new CargoKeyListener(this, 5));
        this.heightField.setOnFocusChangeListener(new CargoFocusListener(this, 4));
        this.capacityField.setOnKeyListener(new CargoKeyListener(this, 1));
        this.capacityField.setOnFocusChangeListener(new CargoFocusListener(this, 0));
        this.widthField.setOnKeyListener(new CargoKeyListener(this, 4));
        this.widthField.setOnFocusChangeListener(new CargoFocusListener(this, 3));

        InfoAboutCargoPlaceActivity activity = (InfoAboutCargoPlaceActivity) navigator.holder;
        // If the call fails, returns no value or reports an error, an empty list is used instead.
        // The placeholder added below then remains the only spinner entry.
        TareListValue tareResponse = (TareListValue) c.fetchOrShowError("GetTareDelivery", "", TareListValue.class, true, activity);
        navigator.store = tareResponse != null && tareResponse.value != null && tareResponse.error.isEmpty()
                ? tareResponse.value : new ArrayList<Tare>();

        // An entry with an empty UID goes first in the spinner
        String emptyTareName = activity.getString(2131886539);
        ArrayList tares = (ArrayList) navigator.store;
        tares.add(0, new Tare("", emptyTareName, 0.0, 0.0, 0.0, 0.0, 0.0, ""));

        // Spinner positions line up one-to-one with store indices, and position 0 is the empty-UID
        // placeholder.
        ArrayList<String> tareNames = new ArrayList<>();
        for (Tare tare : (ArrayList<Tare>) navigator.store) {
            tareNames.add(tare.tareName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, tareNames);
        activity.tareSpinner.setAdapter(adapter);
        // This runs last, once model, store and the spinner adapter are all in place.
        navigator.fillCargoFields();
    }

    public void onCommitButtonClick(View view) {
        WmsController controller = navigator;
        InfoAboutCargoPlaceActivity activity = (InfoAboutCargoPlaceActivity) controller.holder;
        boolean valid = true;
        // An empty tare UID field blocks the commit.
        if (activity.tareUidField.getText().toString().equals("")) {
            c.showInfoDialog(activity.getString(2131886344, new Object[0]), activity);
            valid = false;
        }
        CargoSpaceInfo current = (CargoSpaceInfo) ((ArrayList) controller.model).get((Integer) controller.extra);
        // This check reads the stored model, not the fields, because the setters below have not
        // run yet. Example: with tareUID "T1", length 1.2 and weigth 0.0, the dialog is shown and
        // valid becomes false.
        if (!current.tareUID.equals("") && (current.length == 0.0 || current.weigth == 0.0
                || current.heigth == 0.0 || current.width == 0.0)) {
            c.showInfoDialog(activity.getString(2131886344, new Object[0]), activity);
            valid = false;
        }
        if (!valid) {
            return;
        }
        // Field values are written into the model only after both checks pass.
        controller.setWidth();
        double capacity = c.parseDoubleOrZero(activity.capacityField.getText().toString());
        controller.setLength();
        controller.setWeight();
        controller.setHeight();
        // A positive typed capacity is stored as is. A result of 0 or less leaves
        // controller.updateCapacity to set it.
        if (capacity > 0.0) {
            ((CargoSpaceInfo) ((ArrayList) controller.model).get((Integer) controller.extra)).capacity = capacity;
        } else {
            controller.updateCapacity();
        }
        ((CargoSpaceInfo) ((ArrayList) controller.model).get((Integer) controller.extra)).verifPassed = Boolean.TRUE;

        // Move to the first cargo place that is not verified yet
        ArrayList cargoPlaces = (ArrayList) controller.model;
        // The scan picks the lowest unverified index. Example: with three places where only index
        // 1 is unverified, extra becomes 1 and fillCargoFields shows that place.
        boolean allPassed = true;
        for (int i = 0; i < cargoPlaces.size(); i++) {
            if (!((CargoSpaceInfo) cargoPlaces.get(i)).verifPassed) {
                controller.extra = i;
                allPassed = false;
                break;
            }
        }
        // Every place is verified. The whole edited list goes back under the same key it arrived
        // with.
        if (allPassed) {
            Intent intent = new Intent(activity, InfoAboutCargoPlaceActivity.class);
            CargoSpaceInfo[] result = new CargoSpaceInfo[cargoPlaces.size()];
            cargoPlaces.toArray(result);
            intent.putExtra("deliveryInfoCargoSpace", c.toJson(result));
            activity.setResult(102, intent);
            activity.finish();
            return;
        }
        // The place just chosen by the scan is redisplayed.
        controller.fillCargoFields();
    }

    public void onButtonPreviosClick(View view) {
        WmsController controller = navigator;
        // On index 0 the click does nothing, and there is no wrap-around.
        if ((Integer) controller.extra - 1 >= 0) {
            controller.extra = (Integer) controller.extra - 1;
            controller.fillCargoFields();
        }
    }

    public void onButtonNextClick(View view) {
        WmsController controller = navigator;
        // The index stops at size-1. With an empty model the check is 1 <= -1, so nothing happens.
        if ((Integer) controller.extra + 1 <= ((ArrayList) controller.model).size() - 1) {
            controller.extra = (Integer) controller.extra + 1;
            controller.fillCargoFields();
        }
    }

    public TextView containerNameField;
    public EditText tareNameField;
    public Spinner tareSpinner;
    public EditText tareUidField;
    public SwitchMaterial toggleSwitch;
    public EditText lengthField;
    public EditText weightField;
    public EditText heightField;
    public EditText capacityField;
    public EditText widthField;
    public Button commitButton;
}
