/*
 * Lets the user add to the quantity of one good, either by scanning that good's 13-character
 * barcode or by typing a number. onCreateDialog reads goodUid, goodName and qty from the arguments
 * and shows the quantity. applyScannedInput then adds each valid entry to the quantity field and
 * refreshes the display. Barcodes are resolved through the controller that onAttach takes from the
 * host activity, so onAttach must run before any input is handled.
 */
package app.synetor.change;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.compat.ActivityHost;
import app.databinding.TaskChangeController;
import app.gs1.ActionResult;
import app.net.ClickDispatcher;
import app.tasks2.DialogClickHandler;
import app.tasks2.DialogDismissListener;
import app.ui.listeners.KeyPressListener;
import bindings.ActivityBinding;
import com.norlanix.WareInfo;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

import java.util.List;

public class QuantityDialog extends ActivityHost {
    public ActivityBinding binding;
    public AppCompatActivity activity;
    public TaskChangeController scanner;
    public QuantityCallback callback;

    public String goodUid;
    public String goodName;
    /**
     * Running total shown in quantityView. It starts from the "qty" argument, which reads as 0.0
     * when that key is absent.
     */
    public double quantity;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        binding = ActivityBinding.inflate(layoutInflater);

        Bundle bundle = requireArguments();
        goodUid = bundle.getString("goodUid");
        goodName = bundle.getString("goodName");
        quantity = bundle.getDouble("qty");

        ((TextInputEditTextWMS) binding.scanInput).setOnKeyListener(new KeyPressListener(6,this));

        ((TextView) binding.unitView).setVisibility(View.GONE);
        ((TextView) binding.hintView).setVisibility(View.GONE);

        // "%%.%df" with 3 yields the pattern "%.3f", so 2.5 shows as 2.500, using the default
        // locale's decimal separator.
        String format = String.format("%%.%df", 3);
        ((TextView) binding.quantityView).setText(String.format(format, quantity));

        ((ImageButton) binding.closeButton).setOnClickListener(new ClickDispatcher(24,this));
        ((FrameLayout) binding.contentFrame).setMinimumWidth(500);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 0);

        builder.setView((ConstraintLayout) binding.root);
        builder.setCancelable(true);
        builder.setPositiveButton(2131886400, new DialogClickHandler(13,this));
        builder.setNegativeButton(2131886487, new DialogDismissListener(6));

        return builder.create();
    }

    public final void applyScannedInput(boolean z) {
        // When handleBarcodeInput returns true, nothing here runs. Otherwise the entry is handled
        // as a barcode or a number, and the field is cleared afterwards unless the barcode text
        // turns out empty.
        if (!((TextInputEditTextWMS) binding.scanInput).handleBarcodeInput()) {
            // Exactly 13 characters selects the barcode path; any other length, such as 12 or 14,
            // is parsed as a number.
            if (((TextInputEditTextWMS) binding.scanInput).getString().length() == 13) { //Ввод штрихкода
                // Анализируем скан в штрифкод. --->
                String txt = Objects.toString(((TextInputEditTextWMS) binding.scanInput).getText(), "");
                if (TextUtils.isEmpty(txt)) {
                    return;
                }

                // Resolves the text through the shared controller's createDialog; the value of the
                // result is read as a list of WareInfo.
                ActionResult actionResult = scanner.createDialog(txt);

                if (!((List) actionResult.getValue()).isEmpty() && ((List) actionResult.getValue()).size() > 0) {
                    // Only the first entry of the list is checked. Its Qty is added when its
                    // WareUID matches goodUid, so a matching good with Qty 1.0 turns 2.000 into
                    // 3.000.
                    if (((WareInfo) ((List) actionResult.getValue()).get(0)).WareUID.equals(goodUid)) {
                        quantity += ((WareInfo) ((List) actionResult.getValue()).get(0)).Qty;
                            String format = String.format("%%.%df", 3);
                            String myNewQuant = String.format(format,  quantity);
                            ((TextView) binding.quantityView).setText(myNewQuant);
                    } else {
                        // A different good is rejected with a message that includes goodName, and
                        // quantity stays unchanged.
                        androidx.activity.result.c.showMessage(2131886201, ((ConstraintLayout) binding.root).getContext(), goodName);
                    }
                } else {
                    // An empty lookup result shows its own message.
                    androidx.activity.result.c.showMessage(2131886381, ((ConstraintLayout) binding.root).getContext());
                }
                // <--- Анализируем скан в штрифкод.
            } else {
                // Пытаемся получить цифровое значение.
                try {
                    // Commas become dots before parsing, so "1,5" parses as 1.5; parseDouble also
                    // accepts surrounding whitespace.
                    double value = Double.parseDouble(((TextInputEditTextWMS) binding.scanInput).getString().replace(",", "."));
                    // The value is added only when the J check returns false.
                    if (!android.support.v4.media.session.a_2.J(value)) {
                        double curvalue = this.quantity + value;
                        String format = String.format("%%.%df", 3);
                            String myNewQuant = String.format(format,  curvalue);
                            ((TextView) binding.quantityView).setText(myNewQuant);
                            // With quantity 2.0 and input "1,5", curvalue is 3.5, which is
                            // displayed as 3.500 and then stored.
                            this.quantity = curvalue;
                    } else {
                        androidx.activity.result.c.showMessage(2131886211, ((ConstraintLayout) binding.root).getContext());
                    }
                } catch (NumberFormatException unused) {
                    // Text that is not a number leaves quantity unchanged and shows a separate
                    // message.
                    androidx.activity.result.c.showMessage(2131886354, ((ConstraintLayout) binding.root).getContext());
                }
            }
            ((TextInputEditTextWMS) binding.scanInput).setText("");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so that onCreateDialog, which runs later, can inflate views and build the
        // dialog.
        activity = (AppCompatActivity)context;
        // The host must be a TasksListSynetorChangeActivity; the controller is shared with it.
        scanner = ((TasksListSynetorChangeActivity)context).controller;
    }
}
