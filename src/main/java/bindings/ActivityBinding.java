package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * Views of one screen, dialog or list row, shared by several layouts of the same shape. The views
 * are passed in layout order; each field name is the name one of the screens uses for the view at
 * that place, so the fields of one place all hold the same view.
 */
public final class ActivityBinding {
    public View root, rootLayout, rootView, drawerLayout, drawer, card;
    public View actionButton, saveButton, closeButton, recordButton, mechButton, barcodeInput, addButton, containerName, commitButton, moveItemsButton;
    public Object cardBinding;
    public View secondaryButton, fallbackButton, deleteButton, removeButton, statusIcon, labelQty, labelQtyText, planText, hintView, cancelButton, editTextLocation;
    public View tertiaryButton, nextButton, tareButton, statusMark, capacity, unitView, inputText, input, locationGroup;
    public View list, wmsField, barcodePanel, quantityInput, secondInput, tareInput, nameView, goodNameView, qty, listTareContainers, editTextLocationScan;
    public View tabLayout, cellInput, locationInput, wmsLayout, remainsList, firstInput, qtyPlanView, boxQty, boxQtyText, factText, quantityView, valueView, infoText, locationScan;
    public View viewPager, itemInput, goodsInput, scanInput, textView, optionSwitch, itemList, recyclerView, tareList, qtyFactView, weight, scrollviewCancel, containerItems, containerList;
    public View toolbar, toolbarNoMenu;
    public View statusBar, contentFrame;

    public ActivityBinding(View v0, View v1, Object v2, View v3, View v4, View v5, View v6) {
        root = rootLayout = rootView = drawerLayout = drawer = card = v0;
        actionButton = saveButton = closeButton = recordButton = mechButton = barcodeInput = addButton = containerName = v1;
        cardBinding = v2;
        if (v2 instanceof View) {
            secondaryButton = fallbackButton = deleteButton = removeButton = statusIcon = labelQty = labelQtyText = planText = hintView = (View) v2;
        }
        tertiaryButton = nextButton = tareButton = statusMark = capacity = unitView = v3;
        list = wmsField = barcodePanel = quantityInput = secondInput = tareInput = nameView = goodNameView = qty = input = v4;
        tabLayout = cellInput = locationInput = wmsLayout = remainsList = firstInput = qtyPlanView = boxQty = boxQtyText = factText = quantityView = valueView = v5;
        viewPager = itemInput = goodsInput = scanInput = textView = optionSwitch = itemList = recyclerView = tareList = qtyFactView = weight = v6;
    }

    public ActivityBinding(View v0, View v1, View v2, View v3, View v4, View v5, View v6, View v7) {
        root = v0;
        commitButton = moveItemsButton = v1;
        cancelButton = editTextLocation = v2;
        inputText = input = locationGroup = v3;
        listTareContainers = editTextLocationScan = v4;
        infoText = locationScan = v5;
        scrollviewCancel = containerItems = containerList = v6;
        toolbar = toolbarNoMenu = v7;
    }

    /** The quantity dialog: an input for a scanned barcode or a quantity, the plan and the amount so far. */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.dialog_scan_quantity, null, false);
        TextInputEditTextWMS input = view.findViewById(R.id.quantityInput);
        ActivityBinding binding = new ActivityBinding(view, (ImageButton) view.findViewById(R.id.closeButton), (TextView) view.findViewById(R.id.planText),
                (TextView) view.findViewById(R.id.unitView), input, (TextView) view.findViewById(R.id.quantityView), input);
        binding.contentFrame = (FrameLayout) view.findViewById(R.id.contentFrame);
        return binding;
    }

    /** A task line card: status icon and mark, name, planned and done quantities, status bar. */
    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        MaterialCardView view = (MaterialCardView) inflater.inflate(2131492971, parent, false);
        ActivityBinding binding = new ActivityBinding(view, view, (ImageView) view.findViewById(2131296898), (ImageView) view.findViewById(2131296901),
                (TextView) view.findViewById(2131297055), (TextView) view.findViewById(2131297121), (TextView) view.findViewById(2131297125));
        binding.statusBar = (TextView) view.findViewById(2131297127);
        return binding;
    }
}
