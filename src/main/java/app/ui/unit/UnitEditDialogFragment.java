/*
 * Shows an alert dialog for editing one BarcodeItem: its dimensions, capacity, weight, ratio, base
 * unit and barcode list. newInstance packs the item, the base units and the location as JSON
 * strings into the arguments. onCreateDialog inflates and binds the layout, creates a
 * WmsController, decodes the arguments into its store, model and extra fields, fills the inputs
 * and wires this package's listener classes to them. Those listeners read and write the
 * BarcodeItem in presenter.store. onAttach has to supply host before onCreateDialog runs, because
 * inflation and the dialog builder both use it.
 */
package app.ui.unit;

import androidx.appcompat.app.AlertDialog;
import com.norlanix.CardBinding;
import androidx.appcompat.app.AppCompatActivity;
import app.wms.view.WmsController;

import app.dynamite.ModuleLoader;

import app.adapters.DialogShowListener;

import app.navigation.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.BarcodeAdapter;
import app.tasks2.DialogDismissListener;
import app.databinding.UnitEditBinding;
import app.gs1.DecimalDigitsFilter;


import com.norlanix.App;
import com.norlanix.BaseUnit;
import com.norlanix.BarcodeItem;
import com.norlanix.Location;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import app.compat.ActivityHost;


import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Holds the binding, the host activity, the callback and the presenter across onAttach,
 * onCreateDialog and onDestroyView; the listener classes read viewBinding and presenter directly.
 */
public class UnitEditDialogFragment extends ActivityHost {
    /**
     * Set only after every required view was found in onCreateDialog, and null again after
     * onDestroyView.
     */
    public UnitEditBinding viewBinding;

    /**
     * The activity from onAttach, used as the context for inflation, for the dialog builder and
     * for toasts.
     */
    public AppCompatActivity host;
    /**
     * Kept only in this field and not in the arguments, so it lasts only as long as this instance.
     */
    public UnitCallback onSavedCallback;
    public WmsController presenter;
    /**
     * Its items list is filled from the stored unit's barcodes and grows through addBarcode; it is
     * a separate list from BarcodeItem.barcodes.
     */
    public BarcodeAdapter barcodeAdapter;

    /**
     * Copies baseUnits into a new list, so a null collection is serialized as an empty list.
     * basedOnProduct goes under the key "noBarcode", which onCreateDialog reads back. The callback
     * goes into a field, not into the bundle.
     */
    public static UnitEditDialogFragment newInstance(final BarcodeItem item, final Collection baseUnits, final Location location, final boolean basedOnProduct, final UnitCallback onSavedCallback) {

        Bundle bundle = new Bundle();
        bundle.putString("unit", androidx.activity.result.c.toJson(item));
        String baseUnitsKey = "baseUnits";
        Collection baseUnitsCopy = baseUnits != null  ? new ArrayList(baseUnits): new ArrayList();
        bundle.putString(baseUnitsKey, androidx.activity.result.c.toJson(baseUnitsCopy));
        bundle.putString("location", androidx.activity.result.c.toJson(location));
        bundle.putBoolean("noBarcode", basedOnProduct);
        UnitEditDialogFragment fragment = new UnitEditDialogFragment();
        fragment.onSavedCallback = onSavedCallback;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Drops the binding and the host. After this, the getters, setCapacityText and
     * setButtonVisible must not run, because each one dereferences viewBinding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewBinding = null;
        this.host = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A dialog that the system recreated has lost its callback with its caller, so it closes.
        if (onSavedCallback == null) {
            dismiss();
        }
        // Inflated without a parent and not attached; the dialog builder takes this view through
        // setView further down.
        View view = LayoutInflater.from(this.host).inflate(2131493025, null, false);

        // Each required child view is looked up in turn; the first missing one is reported.
        UnitEditBinding binding = null;
        int missingId = 2131296399;
        Button locationButton = (Button) AppUtils.findChildViewById(view, 2131296399);
        if (locationButton != null) {
            missingId = 2131296769;
            TextInputEditTextWMS barcodeInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296769);
            if (barcodeInput != null) {
                missingId = 2131296770;
                TextInputLayout barcodeLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296770);
                if (barcodeLayout != null) {
                    missingId = 2131296771;
                    TextInputEditTextWMS capacityInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296771);
                    if (capacityInput != null) {
                        missingId = 2131296772;
                        // Only this layout's presence is checked. It is not passed to
                        // UnitEditBinding, and neither are the other layouts and the scroll view
                        // that are checked the same way below.
                        if ((TextInputLayout) AppUtils.findChildViewById(view, 2131296772) != null) {
                            missingId = 2131296773;
                            TextInputEditTextWMS heightInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296773);
                            if (heightInput != null) {
                                missingId = 2131296774;
                                if ((TextInputLayout) AppUtils.findChildViewById(view, 2131296774) != null) {
                                    missingId = 2131296775;
                                    TextInputEditTextWMS lengthInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296775);
                                    if (lengthInput != null) {
                                        missingId = 2131296776;
                                        if ((TextInputLayout) AppUtils.findChildViewById(view, 2131296776) != null) {
                                            missingId = 2131296777;
                                            TextInputEditTextWMS ratioInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296777);
                                            if (ratioInput != null) {
                                                missingId = 2131296778;
                                                TextInputLayout ratioLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296778);
                                                if (ratioLayout != null) {
                                                    missingId = 2131296779;
                                                    TextInputEditTextWMS weightInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296779);
                                                    if (weightInput != null) {
                                                        missingId = 2131296780;
                                                        if ((TextInputLayout) AppUtils.findChildViewById(view, 2131296780) != null) {
                                                            missingId = 2131296781;
                                                            TextInputEditTextWMS widthInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296781);
                                                            if (widthInput != null) {
                                                                missingId = 2131296782;
                                                                if ((TextInputLayout) AppUtils.findChildViewById(view, 2131296782) != null) {
                                                                    missingId = 2131296865;
                                                                    ImageButton newBarcodeButton = (ImageButton) AppUtils.findChildViewById(view, 2131296865);
                                                                    if (newBarcodeButton != null) {
                                                                        missingId = 2131297069;
                                                                        if ((NestedScrollView) AppUtils.findChildViewById(view, 2131297069) != null) {
                                                                            missingId = 2131297160;
                                                                            RecyclerView barcodeList = (RecyclerView) AppUtils.findChildViewById(view, 2131297160);
                                                                            if (barcodeList != null) {
                                                                                missingId = 2131297495;
                                                                                TextView baseUnitLabel = (TextView) AppUtils.findChildViewById(view, 2131297495);
                                                                                if (baseUnitLabel != null) {
                                                                                    missingId = 2131297496;
                                                                                    TextView baseUnitText = (TextView) AppUtils.findChildViewById(view, 2131297496);
                                                                                    if (baseUnitText != null) {
                                                                                        // The inflated root must itself be a
                                                                                        // ConstraintLayout, or this cast throws
                                                                                        // ClassCastException.
                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                        binding = new UnitEditBinding(rootLayout, locationButton, barcodeInput, barcodeLayout,
                                                                                                capacityInput, heightInput, lengthInput, ratioInput, ratioLayout, weightInput,
                                                                                                widthInput, newBarcodeButton, barcodeList, baseUnitLabel, baseUnitText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the lookup of lengthInput returns null, missingId was set to that ID
        // just before the lookup, so the message names that resource; nothing below runs with a
        // partial binding.
        if (binding == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        this.viewBinding = binding;

        // The adapter starts empty and is filled from the stored unit's barcodes below, when a
        // unit is present.
        ArrayList adapterItems = new ArrayList();
        this.barcodeAdapter = new BarcodeAdapter(4, adapterItems);
        // The fragment itself is handed to the presenter; the listeners and the title code below
        // cast presenter.holder back to UnitEditDialogFragment.
        WmsController newPresenter = new WmsController(this, new ModuleLoader(

                17));

        boolean basedOnProduct = false;
        Location location = null;
        List baseUnits = null;

        BaseUnit baseUnit = null;
        this.presenter = newPresenter;


        String locationJson;


        // newInstance always sets arguments; a fragment created any other way fails here with
        // NullPointerException.
        Bundle args = (Bundle) Objects.requireNonNull(getArguments());
        // Each JSON string from newInstance is decoded into the presenter: the unit into store,
        // the base units into model and the location into extra.
        BarcodeItem unit3 = (BarcodeItem) androidx.activity.result.c.loadTypedValue(BarcodeItem.class, args.getString("unit"));
        newPresenter.store = unit3;
        locationJson = args.getString("baseUnits");
        newPresenter.model = (List) androidx.activity.result.c.loadListOf(BaseUnit.class, locationJson);
        locationJson = args.getString("location");
        newPresenter.extra = (Location) androidx.activity.result.c.loadTypedValue(Location.class, locationJson);
        // The "noBarcode" key carries the basedOnProduct flag from newInstance.
        basedOnProduct = args.getBoolean("noBarcode");
        BarcodeItem storedUnit = (BarcodeItem) newPresenter.store;
        // When no unit was decoded, the inputs stay as inflated, and only the filters, listeners
        // and dialog below are set up.
        if (storedUnit != null) {
            // Each value is formatted with the "#.######" pattern and shown as empty text when the
            // result is exactly "0", so such a value leaves the field blank.
            final String height = android.support.v4.media.session.a_2.p(storedUnit.height, "#.######");

            ((TextInputEditTextWMS) this.viewBinding.height).setText("0".contentEquals((CharSequence) height) ? "" : height);
            final String length = android.support.v4.media.session.a_2.p(((BarcodeItem) newPresenter.store).length, "#.######");
            ((TextInputEditTextWMS) this.viewBinding.length).setText("0".contentEquals((CharSequence) length) ? "" : length);
            final String width = android.support.v4.media.session.a_2.p(((BarcodeItem) newPresenter.store).width, "#.######");
            ((TextInputEditTextWMS) this.viewBinding.width).setText("0".contentEquals((CharSequence) width) ? "" : width);
            // Capacity goes through setCapacityText, which applies the same "0" rule.
            this.setCapacityText(android.support.v4.media.session.a_2.p(((BarcodeItem) newPresenter.store).capacity, "#.######"));
            final String weightText = android.support.v4.media.session.a_2.p(((BarcodeItem) newPresenter.store).weight, "#.######");
            ((TextInputEditTextWMS) this.viewBinding.weight).setText("0".contentEquals((CharSequence) weightText) ? "" : weightText);
            final String ratioText = android.support.v4.media.session.a_2.p(((BarcodeItem) newPresenter.store).ratio, "#.######");
            ((TextInputEditTextWMS) this.viewBinding.ratio).setText("0".contentEquals((CharSequence) ratioText) ? "" : ratioText);
            TextInputLayout ratioLayout = (TextInputLayout) viewBinding.ratioLayout;

            boolean isBase = ((BarcodeItem) newPresenter.store).base;

            // The ratio can be edited only for a unit that is not the base unit, since isBase ^
            // true equals !isBase.
            ratioLayout.setEnabled(isBase ^ true);
            // indexOf matches by equals; with no match (-1), the base unit text keeps its layout
            // value.
            final int baidx = ((List) newPresenter.model).indexOf(((BarcodeItem) newPresenter.store).baseUnit);

            if (baidx >= 0) {
                baseUnit = (BaseUnit) ((List) newPresenter.model).get(baidx);
                this.viewBinding.baseUnitText.setText((CharSequence) Objects.toString(baseUnit, ""));
            }

            // Without a location, the location button is hidden. Otherwise the service is asked
            // isCellAttachedToScales for that location, with PresenterAction codes 6 and 7 wrapped
            // in the CardBinding.
            if ((Location) newPresenter.extra == null) {
                this.setButtonVisible(false);
            } else {

                location = (Location) newPresenter.extra;

                PresenterAction action1 = new PresenterAction(newPresenter, 6);
                PresenterAction error1 = new PresenterAction(newPresenter, 7);
                App.getApiService().isCellAttachedToScales(location).enqueue(new CardBinding(action1, 9, error1));

            }

            // Barcode editing is locked only when both conditions hold: the unit is not empty and
            // basedOnProduct is set. A new, empty unit stays editable either way.
            boolean barcodeEdit = true;
            if (!((BarcodeItem) newPresenter.store).isEmpty() && basedOnProduct) {
                barcodeEdit = false;
            }

            ((TextInputLayout) this.viewBinding.barcodeLayout).setEnabled(barcodeEdit);

            this.viewBinding.newBarcodeButton.setEnabled(barcodeEdit);

            ((RecyclerView) this.viewBinding.barcodeList).setEnabled(barcodeEdit);
            // baseUnits is reused here to hold the unit's barcode list.
            baseUnits = ((BarcodeItem) newPresenter.store).barcodes;

            // Replaces the adapter's contents. Old rows are cleared and reported removed, then the
            // barcodes are copied in and reported inserted; for example, 0 old rows and 3 barcodes
            // give remove(0, 0) and then insert(0, 3). addAll copies the elements into the
            // adapter's own list, so later additions must go to both lists, as UnitKeyListener
            // does.
            if ((List) baseUnits != null) {
                BarcodeAdapter adapter = this.barcodeAdapter;
                ArrayList items = (ArrayList) adapter.items;

                int sizenew = items.size();
                items.clear();
                adapter.notifyItemRangeRemoved(0, sizenew);
                items.addAll((Collection) baseUnits);

                int sizenewsub = ((List) baseUnits).size() - 0;

                adapter.notifyItemRangeInserted(0, sizenewsub);
            }

            // Runs only when a unit is present; the key listeners make this same call after Enter.
            newPresenter.focusEmptyField(false);
        }

        // One filter instance is shared by height, length and width. Weight and ratio each get
        // their own settings, and capacity and barcode get no filter here.
        DecimalDigitsFilter filter0 = new DecimalDigitsFilter(6, 2);
        ((TextInputEditTextWMS) viewBinding.height).setFilters(new InputFilter[]{filter0});
        ((TextInputEditTextWMS) viewBinding.length).setFilters(new InputFilter[]{filter0});
        ((TextInputEditTextWMS) viewBinding.width).setFilters(new InputFilter[]{filter0});
        DecimalDigitsFilter filter1 = new DecimalDigitsFilter(15, 4);
                ((TextInputEditTextWMS) viewBinding.weight).setFilters(new InputFilter[]{filter1});
        DecimalDigitsFilter filter2 = new DecimalDigitsFilter(17, 1);
                ((TextInputEditTextWMS) viewBinding.ratio).setFilters(new InputFilter[]{filter2});

       // These type codes must match the switch cases of the listener classes. The label (0) and
       // the text (2) both open the unit dialog. The new-barcode button (3) falls into the
       // generateBarcode default branch. The barcode field's key type 5 reaches UnitKeyListener's
       // default branch, which adds a barcode.
       viewBinding.baseUnitLabel.setOnClickListener(new UnitButtonClickListener(this, 0));

        viewBinding.baseUnitText.setOnClickListener(new UnitButtonClickListener(this, 2));
        UnitKeyListener listener1 = new UnitKeyListener(this, 5);
        ((TextInputEditTextWMS) viewBinding.barcode).setOnKeyListener((View.OnKeyListener)listener1);
        viewBinding.newBarcodeButton.setOnClickListener(new UnitButtonClickListener(this, 3));
        // Focus and key types per field: ratio 4 (default branch) and 0, height 0 and 1, length 1
        // and 2, width 2 and 3, weight 3 and 4. Changing a number here sends that field's value
        // into a different BarcodeItem field.
        UnitFocusListener focusListener3 = new UnitFocusListener(this, 4);
        ((TextInputEditTextWMS) viewBinding.ratio).setOnFocusChangeListener(focusListener3);
        UnitKeyListener listener5 = new UnitKeyListener(this, 0);
        ((TextInputEditTextWMS) viewBinding.ratio).setOnKeyListener((View.OnKeyListener)listener5);
        UnitFocusListener focusListener6 = new UnitFocusListener(this, 0);
        ((TextInputEditTextWMS) viewBinding.height).setOnFocusChangeListener(focusListener6);
        UnitKeyListener listener7 = new UnitKeyListener(this, 1);
        ((TextInputEditTextWMS) viewBinding.height).setOnKeyListener((View.OnKeyListener)listener7);
        UnitFocusListener focusListener9 = new UnitFocusListener(this, 1);
        ((TextInputEditTextWMS) viewBinding.length).setOnFocusChangeListener(focusListener9);
        UnitKeyListener listener11 = new UnitKeyListener(this, 2);
        ((TextInputEditTextWMS) viewBinding.length).setOnKeyListener((View.OnKeyListener)listener11);
        UnitFocusListener focusListener12 = new UnitFocusListener(this, 2);
        ((TextInputEditTextWMS) viewBinding.width).setOnFocusChangeListener(focusListener12);
        UnitKeyListener listener13 = new UnitKeyListener(this, 3);
        ((TextInputEditTextWMS) viewBinding.width).setOnKeyListener((View.OnKeyListener)listener13);
        UnitFocusListener focusListener14 = new UnitFocusListener(this, 3);
        ((TextInputEditTextWMS) viewBinding.weight).setOnFocusChangeListener(focusListener14);
        UnitKeyListener listener15 = new UnitKeyListener(this, 4);
        ((TextInputEditTextWMS) viewBinding.weight).setOnKeyListener((View.OnKeyListener)listener15);
        ((Button) viewBinding.locationButton).setOnClickListener(new UnitButtonClickListener(this, 1));
        ((RecyclerView) viewBinding.barcodeList).getContext();
        ((RecyclerView) viewBinding.barcodeList).setLayoutManager(new LinearLayoutManager(getContext()));

        // Draws a divider between the barcode rows of the vertical list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(((RecyclerView) viewBinding.barcodeList).getContext(), LinearLayoutManager.VERTICAL);
        ((RecyclerView) viewBinding.barcodeList).addItemDecoration(itemDecoration);

        ((RecyclerView) viewBinding.barcodeList).setAdapter(this.barcodeAdapter);
        String valuetext = "";
        WmsController controller = this.presenter;
        AppCompatActivity context = this.host;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, 0);
        ConstraintLayout root = (ConstraintLayout)viewBinding.root;
        dialogBuilder.setView((View)root);

        UnitCallback onUnitsaved = this.onSavedCallback;

        // An empty unit gets a fixed string resource as its title; any other unit is titled by its
        // own toString().
        boolean emptyUnit = ((BarcodeItem)controller.store).isEmpty();

        if (emptyUnit) {
            valuetext  = ((UnitEditDialogFragment)controller.holder).requireContext().getString(2131886672);
        } else {
            valuetext = ((BarcodeItem)controller.store).toString();
        }

        dialogBuilder.setTitle(valuetext);
        dialogBuilder.setCancelable(true);
        // The positive button label also depends on whether the unit is empty; both buttons get a
        // DialogDismissListener with the same code 6.
        int positiveText = 2131886758;

        if (emptyUnit) {
            positiveText = 2131886769;
        }
        dialogBuilder.setPositiveButton(positiveText , new DialogDismissListener(6));
        dialogBuilder.setNegativeButton(2131886487, new DialogDismissListener(6));
        AlertDialog dialog = dialogBuilder.create();

        // The show listener receives the presenter, the dialog and the onSavedCallback read from
        // the field at this point.
        dialog.setOnShowListener(new DialogShowListener(controller, dialog, onUnitsaved, 2));

        return  ((Dialog)dialog);
    }


    /**
     * Appends only to the adapter's own list and reports one insertion at the new last index; for
     * example, 2 rows become 3, with an insert at position 2. The caller adds the same code to
     * BarcodeItem.barcodes itself.
     */
    public final void addBarcode(final String barcode) {
        BarcodeAdapter adapter = this.barcodeAdapter;
        ArrayList items = (ArrayList) adapter.items;

        items.add(barcode);

    int sizenewsub = items.size() - 1;

    adapter.notifyItemRangeInserted(sizenewsub, 1);

    }


    /**
     * Returns the height text as typed, without trim(), or "" when getText() is null.
     */
    public final String getHeight() {

        return Objects.toString(((TextInputEditTextWMS) viewBinding.height).getText(), "");
    }

    /**
     * This getter and the ones after it return the field text trimmed, or "" when getText() is
     * null; for example, " 12.5 " gives "12.5".
     */
    public final String getLength() {

        return Objects.toString(((TextInputEditTextWMS) viewBinding.length).getText(), "").trim();
    }

    public final String getRatio() {

        return Objects.toString(((TextInputEditTextWMS) viewBinding.ratio).getText(), "").trim();
    }

    public final String getWeight() {

        return Objects.toString(((TextInputEditTextWMS) viewBinding.weight).getText(), "").trim();
    }

    public final String getWidth() {

        return Objects.toString(((TextInputEditTextWMS) viewBinding.width).getText(), "").trim();
    }

    /**
     * Leaves the capacity field blank for exactly "0"; for example, "0" shows "" and "0.5" shows
     * "0.5".
     */
    public final void setCapacityText(String value) {
        ((TextInputEditTextWMS)viewBinding.capacity).setText((CharSequence)(("0".contentEquals((CharSequence)value) ) ? "" : value));

    }
    /**
     * 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the button from the layout.
     */
    public final void setButtonVisible(boolean visible) {
        ((Button) this.viewBinding.locationButton).setVisibility((visible ? 0 : 8));
    }

    /**
     * Null and empty URLs are ignored, because TextUtils.isEmpty is true for both.
     */
    public final void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            androidx.activity.result.c.showInfoDialog(url, this.host);
        }
    }

    /**
     * The message is a string resource ID, and 1 is Toast.LENGTH_LONG.
     */
    public final void showToast(final int message) {
        Toast.makeText((Context) this.host, message, 1).show();
    }

    /**
     * Runs before onCreateDialog, which needs host for inflation and for the dialog builder.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The cast fails if the hosting context is not a AppCompatActivity.
        this.host = (AppCompatActivity) context;

    }

}
