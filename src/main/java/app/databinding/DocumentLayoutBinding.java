/*
 * Gathers the views of a new document's lines page under every name that page's code uses. Each
 * view passed in is stored under one or more field names, and all fields are final and always set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The lines page of a new document: product barcode and quantity (or weight) with its unit, the
 * buttons that add, fill and remove lines, and the list of lines.
 */
public final class DocumentLayoutBinding {
    public final View root;
    public final ImageButton addButton, searchButton, scanButton;
    public final ImageButton fillButton, returnLinesButton;
    public final ImageButton removeButton;
    public final Spinner unitSpinner, measureSpinner;
    public final TextInputEditTextWMS barcodeInput, firstInput;
    public final TextInputEditTextWMS weightInput, secondInput, qtyInput;
    public final RecyclerView recyclerView, list, batchList;
    public final TextInputLayout productLayout;
    public final TextInputLayout qtyLayout;

    public DocumentLayoutBinding(View root, ImageButton addButton, ImageButton fillButton, ImageButton removeButton, Spinner unitSpinner,
                                 TextInputEditTextWMS barcodeInput, TextInputEditTextWMS weightInput, RecyclerView recyclerView,
                                 TextInputLayout productLayout, TextInputLayout qtyLayout) {
        this.root = root;
        // The three button names share one ImageButton, so a click listener set through one name
        // replaces a listener set through another.
        this.addButton = this.searchButton = this.scanButton = addButton;
        this.fillButton = this.returnLinesButton = fillButton;
        this.removeButton = removeButton;
        this.unitSpinner = this.measureSpinner = unitSpinner;
        this.barcodeInput = this.firstInput = barcodeInput;
        // weightInput, secondInput and qtyInput are one view, so text read through any of these
        // names is the same.
        this.weightInput = this.secondInput = this.qtyInput = weightInput;
        // All three list names refer to one RecyclerView, so an adapter set through one name
        // replaces the adapter seen through the others.
        this.recyclerView = this.list = this.batchList = recyclerView;
        this.productLayout = productLayout;
        this.qtyLayout = qtyLayout;
    }
}
