/*
 * Collects a quantity for one ware line, either typed as a decimal or read from a 13-character
 * weight barcode. Each entry is added to a running total shown beside the plan. The plan and the
 * line's underweight and overstock percentages set the allowed window, and an entry that would
 * push the total above it is refused. A total inside the window is handed to the ValueCallback
 * once entry runs in finishing mode, which closes the dialog. newInstance must be used, since it
 * writes the JSON arguments that onCreateDialog reads back.
 */
package app.synetor;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.compat.ActivityHost;
import app.gs1.DecimalDigitsFilter;
import app.net.ClickDispatcher;
import app.tasks2.DialogClickHandler;
import app.tasks2.DialogDismissListener;
import app.ui.listeners.KeyPressListener;
import bindings.ActivityBinding;

import com.norlanix.GoodItem;
import com.norlanix.BarcodeSettings;
import com.norlanix.WareLine;
import com.norlanix.WeightGroup;
import com.norlanix.view.TextInputEditTextWMS;

public class QuantityDialog extends ActivityHost {
    public AppCompatActivity activity;
    public ActivityBinding binding;
    public ValueCallback valueCallback;
    public AlertDialog dialog;
    public BarcodeSettings[] settingsBarcodes;
    public GoodItem[] barcodeData;

    public WareLine currentLine;
    /**
     * Running total of accepted entries, seeded from the caller's fact quantity.
     */
    public double weightOrQty;
    public double qtyPlan;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A dialog that the system recreated has lost its callback with its caller, so it closes.
        if (valueCallback == null) {
            dismiss();
        }
        binding = ActivityBinding.inflate(LayoutInflater.from(activity));
        Bundle args = requireArguments();
        weightOrQty = 0;
        // Each argument is a JSON string written by newInstance under the same key and read back
        // into its type.
        settingsBarcodes = (BarcodeSettings[]) androidx.activity.result.c.loadTypedValue(BarcodeSettings[].class, args.getString("settingsBarcode"));
        barcodeData = (GoodItem[]) androidx.activity.result.c.loadTypedValue(GoodItem[].class,args.getString("barcodeData"));
        currentLine = (WareLine) androidx.activity.result.c.loadTypedValue(WareLine.class,args.getString("currLine"));
        qtyPlan = args.getDouble("qtyPlan");
        weightOrQty = args.getDouble("weightOrQty");

        ((TextInputEditTextWMS)binding.input).setFilters(new InputFilter[]{new DecimalDigitsFilter(20, 3)});
        ((TextInputEditTextWMS)binding.input).setOnKeyListener(new KeyPressListener(4,this));
        ((TextInputEditTextWMS)binding.input).requestFocus();

        ((TextView)binding.planText).setText(android.support.v4.media.session.a_2.p(qtyPlan, "#.######"));

        ((TextView)binding.factText).setText(android.support.v4.media.session.a_2.p(weightOrQty, "#.######"));

        ((ImageButton)binding.actionButton).setOnClickListener(new ClickDispatcher(13,this));

        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, 2131951928);

        builder.setView((ConstraintLayout)binding.root);
        builder.setCancelable(true);

        builder.setPositiveButton(2131886400, new DialogClickHandler(4,this));
        builder.setNegativeButton(2131886487, new DialogDismissListener(6));

        dialog = builder.create();
        return dialog;
    }

    public final void handleInput(boolean run) {
        double value;
        // A 13-character entry is treated as a weight barcode. The weight counts only if the first
        // parsed good is the current line's good.
        if (((TextInputEditTextWMS)binding.input).getString().length() == 13) {
            WeightGroup weightGroup = androidx.activity.result.c.parseBarcodeWeight(((TextInputEditTextWMS)binding.input).getString(), settingsBarcodes, barcodeData);
            if (weightGroup.goods.isEmpty() || !weightGroup.goods.get(0).good_uid.equals(currentLine.good_uid)) {
                ((TextInputEditTextWMS)binding.input).setText("");
                androidx.activity.result.c.showMessage(2131886375, ((ConstraintLayout)binding.root).getContext());
                return;
            }
            value = weightGroup.weight;
        } else {
            try {
                // Accepts a comma as decimal separator, so 1,5 reads as 1.5.
                value = Double.parseDouble(
                        ((TextInputEditTextWMS)binding.input)
                                .getString().replace(',', '.'));
            } catch (Exception ex) {
                androidx.activity.result.c.showMessage(2131886218, ((ConstraintLayout)binding.root).getContext());
                // On a parse failure the value falls to 0 and then goes through the same check as
                // a typed value.
                value = 0;
            }
            if (android.support.v4.media.session.a_2.J(value)) {
                androidx.activity.result.c.showMessage(2131886211, ((ConstraintLayout)binding.root).getContext());
                return;
            }
        }
        addQuantity(value,run);
    }

    public final void addQuantity(double value, boolean run) {
        // Example: plan 10, underweight 5 and overstock 10 give a fraction of 0.1, a minimum of
        // 9.5 and a maximum of 11.
        double fraction = qtyPlan / 100;
        double minQty = qtyPlan - fraction * currentLine.underweightPercent;
        double maxQty = qtyPlan + fraction * currentLine.overstockPercent;
        // With a total of 9, entering 3 gives 12, which is over 11. The entry is refused, the
        // field cleared and the total kept. The negated form also refuses a NaN sum.
        if (!(weightOrQty + value <= maxQty)) {
            androidx.activity.result.c.showMessage(2131886300, ((ConstraintLayout)binding.root).getContext());
            ((TextInputEditTextWMS)binding.input).setText("");
            return;
        }
        weightOrQty += value;
        // Entering 1 instead gives 10, inside the window. With run set, the callback gets 10 and
        // the dialog closes; without it, the total only grows and is shown.
        if (run && weightOrQty >= minQty && weightOrQty<=maxQty) {
            valueCallback.accept(weightOrQty);
            dialog.dismiss();
        }
        ((TextView)binding.factText).setText(android.support.v4.media.session.a_2.p(weightOrQty, "#.######"));
        ((TextInputEditTextWMS)binding.input).setText("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be an AppCompatActivity, as the cast requires.
        activity = (AppCompatActivity) context;
    }

    public static QuantityDialog newInstance(
            BarcodeSettings[] settingsBarcodes, GoodItem[] barcodeData,
            WareLine currentLine, double weightOrQty, double qtyPlan,
            ValueCallback valueCallback) {
        Bundle args = new Bundle();
        QuantityDialog dialogFragment = new QuantityDialog();
        // The arrays and the line go into the bundle as JSON strings, while the callback is kept
        // only on the field.
        args.putString("settingsBarcode", androidx.activity.result.c.toJson(settingsBarcodes));
        args.putString("barcodeData", androidx.activity.result.c.toJson(barcodeData));
        args.putString("currLine", androidx.activity.result.c.toJson(currentLine));
        args.putDouble("weightOrQty", weightOrQty);
        args.putDouble("qtyPlan", qtyPlan);
        dialogFragment.setArguments(args);
        dialogFragment.valueCallback = valueCallback;
        return dialogFragment;
    }
}
