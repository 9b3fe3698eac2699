/*
 * Reads the five packing-level counts from the dialog's fields, marks each level that is in use
 * but has a zero count, lets the user pick a level's unit and sends the PackagingRatios to the
 * server. packing must hold a PackagingRatios, and view must be a PackingDialogFragment whose
 * binding exists, before any count, ratio or check call.
 */
package app.presenters;

import android.view.KeyEvent;
import android.widget.EditText;

import app.compat.ActivityHost;
import app.gs1.SingleChoiceDialog;
import app.packing.dialog.ErrorToastCallback;
import app.packing.dialog.PackingDialogFragment;
import app.packing.dialog.SaveResultCallback;
import app.picker.ResultHandler;

import android.support.v4.media.session.a_2;

import com.norlanix.App;
import com.norlanix.BarcodeItem;
import com.norlanix.BaseUnit;
import com.norlanix.CardBinding;
import com.norlanix.Location;
import com.norlanix.PackagingRatios;
import com.norlanix.R;
import app.databinding.PackingDialogBinding;

import java.util.List;

/**
 * Presenter of the packing dialog: the counts of the packing levels (pallet, layer, box, group,
 * base) entered in the dialog, their units, their check and their saving on the server.
 */
public final class PackingPresenter {
    public final Object view;
    public final ActivityHost dataSource;
    /**
     * Set by the caller; every ratio getter and save cast it to PackagingRatios.
     */
    public Object packing;
    public Location location;
    public List baseUnits;
    public boolean noBarcode;

    public PackingPresenter(PackingDialogFragment view, ActivityHost dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    private PackagingRatios ratios() {
        return (PackagingRatios) this.packing;
    }

    private PackingDialogBinding binding() {
        return ((PackingDialogFragment) this.view).binding;
    }

    private static double count(EditText field) {
        // The field's text and a default of 0.0 go to a_2.Y; highlightErrors treats exactly 0.0 as
        // no count.
        return a_2.Y(String.valueOf(field.getText()), 0.0);
    }

    public double palletCount() {
        return count(binding().palletRatio);
    }

    public double layerCount() {
        return count(binding().layerRatio);
    }

    public double boxCount() {
        return count(binding().boxRatio);
    }

    public double groupCount() {
        return count(binding().groupRatio);
    }

    public double baseCount() {
        return count(binding().baseRatio);
    }

    public BarcodeItem getPalletRatio() {
        // The item is made on the first call with the count entered at that moment; later calls
        // return the same item, so later edits to the field do not change its count.
        if (ratios().pallet == null) {
            ratios().pallet = new BarcodeItem(null, "", palletCount());
        }
        return ratios().pallet;
    }

    public BarcodeItem getBoxRatio() {
        if (ratios().box == null) {
            ratios().box = new BarcodeItem(null, "", boxCount());
        }
        return ratios().box;
    }

    public BarcodeItem getGroupRatio() {
        if (ratios().group == null) {
            ratios().group = new BarcodeItem(null, "", groupCount());
        }
        return ratios().group;
    }

    public BarcodeItem getBaseRatio() {
        if (ratios().base == null) {
            ratios().base = new BarcodeItem(null, "", baseCount());
        }
        return ratios().base;
    }

    /** Marks each level in use without a count; true when there is none. */
    public boolean highlightErrors(boolean show) {
        PackagingRatios packing = ratios();
        PackingDialogBinding binding = binding();
        // Starts true; a used pallet level with a zero count, for example, turns it false, and
        // nothing turns it true again.
        boolean valid = true;
        // &= is used rather than && so that every field is still marked after an earlier one
        // fails.
        valid &= mark(binding.palletRatio, packing.usePallet && palletCount() == 0.0, show);
        valid &= mark(binding.layerRatio, packing.useLayer && layerCount() == 0.0, show);
        valid &= mark(binding.boxRatio, packing.useBox && boxCount() == 0.0, show);
        valid &= mark(binding.groupRatio, packing.useGroup && groupCount() == 0.0, show);
        valid &= mark(binding.baseRatio, packing.useBase && baseCount() == 0.0, show);
        return valid;
    }

    private boolean mark(EditText field, boolean missing, boolean show) {
        if (show) {
            // With show true, a valid field has its error cleared; with show false, existing
            // errors stay as they are.
            field.setError(missing ? field.getContext().getString(R.string.packing_count_required) : null);
        }
        return !missing;
    }

    public boolean validate(boolean showErrors) {
        return highlightErrors(showErrors);
    }

    /** Enter in a count field checks the counts; the key goes on to the field. */
    public boolean handleKey(KeyEvent event) {
        // Only the release of Enter triggers the check, so one press checks once.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            validate(true);
        }
        // false lets the field handle the key as usual.
        return false;
    }

    /** Lets the user choose the unit of a level from the ware's base units. */
    public void selectUnit(BarcodeItem ratio, String label) {
        PackingDialogFragment dialog = (PackingDialogFragment) this.view;
        // A null label falls back to the unit string.
        String title = label == null ? dialog.host.getString(R.string.unit) : label;
        // The ratio's current unit is the preselected choice, and the chosen value is written
        // straight into ratio.baseUnit.
        SingleChoiceDialog.showSingleChoice(title, this.baseUnits, ratio.baseUnit, value -> ratio.baseUnit = (BaseUnit) value, null, dialog.host);
    }

    /** Sends the packing to the server; the dialog closes once it is stored. */
    public void save(ResultHandler callback) {
        // enqueue returns without waiting, so save ends before the server answers; the answer goes
        // through CardBinding to SaveResultCallback, which holds the given callback.
        App.getApiService().setPackingParameters(ratios())
                .enqueue(new CardBinding(new SaveResultCallback(this, callback), 9, new ErrorToastCallback(this, 0)));
    }
}
