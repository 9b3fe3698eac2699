package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The unit edit dialog: ratio to the base unit, sizes, weight, capacity and the unit's barcodes.
 */
public final class UnitEditBinding {
    public final View root;
    public final Button locationButton;
    public final TextInputEditTextWMS barcodeInput, barcode, barcodeEdit;
    public final TextInputLayout barcodeLayout;
    public final TextInputEditTextWMS capacityInput, capacity, capacityEdit;
    public final TextInputEditTextWMS heightInput, height;
    public final TextInputEditTextWMS lengthInput, length;
    public final TextInputEditTextWMS ratioInput, ratio;
    public final TextInputLayout ratioLayout;
    public final TextInputEditTextWMS weightInput, weight;
    public final TextInputEditTextWMS widthInput, width;
    public final ImageButton newBarcodeButton;
    public final RecyclerView barcodeList;
    public final TextView baseUnitLabel;
    public final TextView baseUnitText;

    public UnitEditBinding(View root, Button locationButton, TextInputEditTextWMS barcodeInput, TextInputLayout barcodeLayout,
                           TextInputEditTextWMS capacityInput, TextInputEditTextWMS heightInput, TextInputEditTextWMS lengthInput,
                           TextInputEditTextWMS ratioInput, TextInputLayout ratioLayout, TextInputEditTextWMS weightInput,
                           TextInputEditTextWMS widthInput, ImageButton newBarcodeButton, RecyclerView barcodeList, TextView baseUnitLabel,
                           TextView baseUnitText) {
        this.root = root;
        this.locationButton = locationButton;
        this.barcodeInput = this.barcode = this.barcodeEdit = barcodeInput;
        this.barcodeLayout = barcodeLayout;
        this.capacityInput = this.capacity = this.capacityEdit = capacityInput;
        this.heightInput = this.height = heightInput;
        this.lengthInput = this.length = lengthInput;
        this.ratioInput = this.ratio = ratioInput;
        this.ratioLayout = ratioLayout;
        this.weightInput = this.weight = weightInput;
        this.widthInput = this.width = widthInput;
        this.newBarcodeButton = newBarcodeButton;
        this.barcodeList = barcodeList;
        this.baseUnitLabel = baseUnitLabel;
        this.baseUnitText = baseUnitText;
    }
}
