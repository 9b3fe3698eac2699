/*
 * Builds and runs the packing-ratio dialog. newInstance packs the packaging ratios, location, base
 * units and a no-barcode flag into string arguments. onCreateDialog inflates the layout, checks
 * every required view, restores those values into a PackingPresenter and fills the pallet, layer,
 * box, group and base rows from them. The presenter's view is this fragment, so the listener
 * classes in this package reach the binding and the setXxxEnabled helpers through presenter.view
 * or the fragment they hold. The host activity, set in onAttach, serves inflation, the dialog
 * builder and info dialogs; the result handler travels only in a field.
 */
package app.packing.dialog;

import app.navigation.AppUtils;

import app.adapters.DialogShowListener;
import app.databinding.PackingDialogBinding;
import app.compat.ActivityHost;
import app.gs1.DecimalDigitsFilter;
import app.picker.ResultHandler;
import app.presenters.PackingPresenter;
import app.tasks2.DialogDismissListener;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.norlanix.BaseUnit;
import com.norlanix.Location;
import com.norlanix.PackagingRatios;
import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PackingDialogFragment extends AppCompatDialogFragment {
    /**
     * Set in onCreateDialog once every required view is found, and cleared in onDestroyView. The
     * setXxxEnabled methods and all listeners dereference it, so they must only run while the view
     * exists.
     */
    public PackingDialogBinding binding;
    /**
     * Created anew on each onCreateDialog call. It holds the packing, location, base units and
     * noBarcode values read back from the arguments.
     */
    public PackingPresenter presenter;
    /**
     * The attached activity, set in onAttach and cleared in onDestroyView. The cast there requires
     * the context to be an AppCompatActivity.
     */
    public AppCompatActivity host;
    /**
     * Set only by newInstance and never written to the arguments. A fragment the system re-creates
     * from saved state therefore starts with it null.
     */
    public ResultHandler callback;

    /**
     * Use this factory rather than the constructor, because onCreateDialog requires the argument
     * keys written here and the callback field set here.
     */
    public static PackingDialogFragment newInstance(PackagingRatios packing, Collection baseUnits,
            Location location, boolean noBarcode, ResultHandler resultCallback) {
        Bundle args = new Bundle();
        // Objects go into the bundle as the strings returned by toJson. onCreateDialog reads them
        // back under the same keys with loadTypedValue and loadListOf, so a renamed key must
        // change in both places.
        args.putString("packing", androidx.activity.result.c.toJson(packing));
        args.putString("location", androidx.activity.result.c.toJson(location));
        ArrayList units;
        // A null collection is stored as an empty list, and a non-null one is copied into an
        // ArrayList before conversion. For example, a Set of two units becomes a two-element list.
        if (baseUnits == null) {
            units = new ArrayList();
        } else {
            units = new ArrayList(baseUnits);
        }
        args.putString("baseUnits", androidx.activity.result.c.toJson(units));
        args.putBoolean("noBarcode", noBarcode);
        PackingDialogFragment fragment = new PackingDialogFragment();
        // Assigned straight on the instance, since the handler cannot go through the string
        // arguments.
        fragment.callback = resultCallback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDestroyView() {
        // Drops the binding and host once the dialog is gone; a stopped dialog is shown again on
        // restart and keeps them for the setXxxEnabled methods and the listeners.
        super.onDestroyView();
        binding = null;
        host = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Android calls onAttach before this method, so host is already set for the inflater and
        // the builder below.
        super.onCreateDialog(savedInstanceState);
        // A dialog that the system recreated has lost its callback with its caller, so it closes.
        if (callback == null) {
            dismiss();
        }

        // Inflated without a parent; the root is handed to the dialog builder through setView
        // below.
        LayoutInflater inflater = LayoutInflater.from(host);
        View view = inflater.inflate(R.layout.packing_dialog, null, false);
        // id always holds the ID being looked up next. Each required view is looked up under the
        // inflated root in turn, and the first null result drops out of the nesting to the end of
        // the method, where id names the missing view. For example, if boxRatioLayout is absent,
        // id is R.id.boxRatioLayout when the chain stops.
        int id = R.id.baseRatio;
        TextInputEditTextWMS baseRatio = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.baseRatio);
        if (baseRatio != null) {
            id = R.id.baseRatioLayout;
            TextInputLayout baseRatioLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.baseRatioLayout);
            if (baseRatioLayout != null) {
                id = R.id.boxRatio;
                TextInputEditTextWMS boxRatio = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.boxRatio);
                if (boxRatio != null) {
                    id = R.id.boxRatioLayout;
                    TextInputLayout boxRatioLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.boxRatioLayout);
                    if (boxRatioLayout != null) {
                        id = R.id.groupRatio;
                        TextInputEditTextWMS groupRatio = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.groupRatio);
                        if (groupRatio != null) {
                            id = R.id.groupRatioLayout;
                            TextInputLayout groupRatioLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.groupRatioLayout);
                            if (groupRatioLayout != null) {
                                id = R.id.layerRatio;
                                TextInputEditTextWMS layerRatio = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.layerRatio);
                                if (layerRatio != null) {
                                    id = R.id.layerRatioLayout;
                                    TextInputLayout layerRatioLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.layerRatioLayout);
                                    if (layerRatioLayout != null) {
                                        id = R.id.palletRatio;
                                        TextInputEditTextWMS palletRatio = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.palletRatio);
                                        if (palletRatio != null) {
                                            id = R.id.palletRatioLayout;
                                            TextInputLayout palletRatioLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.palletRatioLayout);
                                            if (palletRatioLayout != null) {
                                                id = R.id.baseSelect;
                                                ImageButton baseSelect = (ImageButton) AppUtils.findChildViewById(view, R.id.baseSelect);
                                                if (baseSelect != null) {
                                                    id = R.id.boxSelect;
                                                    ImageButton boxSelect = (ImageButton) AppUtils.findChildViewById(view, R.id.boxSelect);
                                                    if (boxSelect != null) {
                                                        id = R.id.groupSelect;
                                                        ImageButton groupSelect = (ImageButton) AppUtils.findChildViewById(view, R.id.groupSelect);
                                                        if (groupSelect != null) {
                                                            id = R.id.palletSelect;
                                                            ImageButton palletSelect = (ImageButton) AppUtils.findChildViewById(view, R.id.palletSelect);
                                                            if (palletSelect != null) {
                                                                id = R.id.scrollView;
                                                                // The scroll view is only checked for presence and
                                                                // is not kept in the binding.
                                                                if ((NestedScrollView) AppUtils.findChildViewById(view, R.id.scrollView) != null) {
                                                                    id = R.id.switchBase;
                                                                    SwitchMaterial baseSwitch = (SwitchMaterial) AppUtils.findChildViewById(view, R.id.switchBase);
                                                                    if (baseSwitch != null) {
                                                                        id = R.id.switchBox;
                                                                        SwitchMaterial boxSwitch = (SwitchMaterial) AppUtils.findChildViewById(view, R.id.switchBox);
                                                                        if (boxSwitch != null) {
                                                                            id = R.id.switchGroup;
                                                                            SwitchMaterial groupSwitch = (SwitchMaterial) AppUtils.findChildViewById(view, R.id.switchGroup);
                                                                            if (groupSwitch != null) {
                                                                                id = R.id.switchLayer;
                                                                                SwitchMaterial layerSwitch = (SwitchMaterial) AppUtils.findChildViewById(view, R.id.switchLayer);
                                                                                if (layerSwitch != null) {
                                                                                    id = R.id.switchPallet;
                                                                                    SwitchMaterial palletSwitch = (SwitchMaterial) AppUtils.findChildViewById(view, R.id.switchPallet);
                                                                                    if (palletSwitch != null) {
                                                                                        // The root is cast to ConstraintLayout, so the
                                                                                        // layout's top-level element must be one. Fields are
                                                                                        // passed in the binding constructor's order: five
                                                                                        // ratio fields with their layouts, four select
                                                                                        // buttons, then five switches.
                                                                                        this.binding = new PackingDialogBinding((ConstraintLayout) view, baseRatio, baseRatioLayout,
                                                                                                boxRatio, boxRatioLayout, groupRatio, groupRatioLayout, layerRatio, layerRatioLayout,
                                                                                                palletRatio, palletRatioLayout, baseSelect, boxSelect, groupSelect, palletSelect,
                                                                                                baseSwitch, boxSwitch, groupSwitch, layerSwitch, palletSwitch);

                                                                                        // The presenter gets this fragment as its view. The
                                                                                        // listener classes cast presenter.view back to
                                                                                        // PackingDialogFragment, so it must be this type.
                                                                                        this.presenter = new PackingPresenter(this, new ActivityHost(14));

                                                                                        // Fails fast with NullPointerException when the
                                                                                        // fragment was built without newInstance and has no
                                                                                        // arguments.
                                                                                        Objects.requireNonNull(getArguments());
                                                                                        BaseBundle args = getArguments();
                                                                                        // Values come back under the keys newInstance wrote:
                                                                                        // packing as PackagingRatios, location as Location,
                                                                                        // and base units as a list of BaseUnit.
                                                                                        this.presenter.packing = (PackagingRatios) androidx.activity.result.c.loadTypedValue(PackagingRatios.class, args.getString("packing"));
                                                                                        this.presenter.location = (Location) androidx.activity.result.c.loadTypedValue(Location.class, args.getString("location"));
                                                                                        this.presenter.baseUnits = (List) androidx.activity.result.c.loadListOf(BaseUnit.class, args.getString("baseUnits"));
                                                                                        // A missing noBarcode key reads as false.
                                                                                        this.presenter.noBarcode = args.getBoolean("noBarcode");

                                                                                        // Locale.US fixes the decimal separator as a dot
                                                                                        // whatever the device locale. The pattern adds no
                                                                                        // grouping and keeps at most two fraction digits:
                                                                                        // 12.5 gives "12.5", 3.0 gives "3", 1.256 gives
                                                                                        // "1.26" and 0.004 gives "0".
                                                                                        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                                                                                        DecimalFormat df = (DecimalFormat) format;
                                                                                        df.applyPattern("######.##");

                                                                                        // With an empty packing only the base row is
                                                                                        // restored. The pallet, layer, box and group rows
                                                                                        // are disabled, their switches keep the layout's
                                                                                        // state, and validate is not called.
                                                                                        if (((PackagingRatios) this.presenter.packing).isEmpty()) {
                                                                                            setPalletEnabled(false);
                                                                                            setLayerEnabled(false);
                                                                                            setBoxEnabled(false);
                                                                                            setGroupEnabled(false);
                                                                                            // useBase sets both the switch and setBaseEnabled,
                                                                                            // but setBaseEnabled applies it only to the base
                                                                                            // select button.
                                                                                            boolean useBase = ((PackagingRatios) this.presenter.packing).useBase;
                                                                                            this.binding.switchBase.setChecked(useBase);
                                                                                            setBaseEnabled(((PackagingRatios) this.presenter.packing).useBase);
                                                                                            // A null base leaves the field with whatever text
                                                                                            // the layout gives it.
                                                                                            if (((PackagingRatios) this.presenter.packing).base != null) {
                                                                                                String baseText = df.format(((PackagingRatios) this.presenter.packing).base.ratio);
                                                                                                CharSequence baseValue = baseText;
                                                                                                // A ratio that formats as "0" is shown as an empty
                                                                                                // field. For example, 0.004 rounds to "0", so
                                                                                                // baseRatio stays blank.
                                                                                                if ("0".contentEquals(baseText)) {
                                                                                                    baseValue = "";
                                                                                                }
                                                                                                this.binding.baseRatio.setText(baseValue);
                                                                                            }
                                                                                        } else {
                                                                                            // Each row repeats the same steps: set the switch
                                                                                            // from its use flag, enable the row to match, then
                                                                                            // write the formatted ratio if one is stored.
                                                                                            boolean usePallet = ((PackagingRatios) this.presenter.packing).usePallet;
                                                                                            ((SwitchMaterial) this.binding.switchPallet).setChecked(usePallet);
                                                                                            // Passing false here also clears any error shown on
                                                                                            // the pallet field.
                                                                                            setPalletEnabled(((PackagingRatios) this.presenter.packing).usePallet);
                                                                                            if (((PackagingRatios) this.presenter.packing).pallet != null) {
                                                                                                String palletText = df.format(((PackagingRatios) this.presenter.packing).pallet.ratio);
                                                                                                CharSequence palletValue = palletText;
                                                                                                if ("0".contentEquals(palletText)) {
                                                                                                    palletValue = "";
                                                                                                }
                                                                                                ((TextInputEditTextWMS) this.binding.palletRatio).setText(palletValue);
                                                                                            }
                                                                                            boolean useLayer = ((PackagingRatios) this.presenter.packing).useLayer;
                                                                                            ((SwitchMaterial) this.binding.switchLayer).setChecked(useLayer);
                                                                                            setLayerEnabled(((PackagingRatios) this.presenter.packing).useLayer);
                                                                                            // Layer is a plain number rather than an object with
                                                                                            // a ratio, so 0.0 means no value and leaves the
                                                                                            // field untouched.
                                                                                            if (((PackagingRatios) this.presenter.packing).layer != 0.0) {
                                                                                                String layerText = df.format(((PackagingRatios) this.presenter.packing).layer);
                                                                                                CharSequence layerValue = layerText;
                                                                                                if ("0".contentEquals(layerText)) {
                                                                                                    layerValue = "";
                                                                                                }
                                                                                                ((TextInputEditTextWMS) this.binding.layerRatio).setText(layerValue);
                                                                                            }
                                                                                            boolean useBox = ((PackagingRatios) this.presenter.packing).useBox;
                                                                                            ((SwitchMaterial) this.binding.switchBox).setChecked(useBox);
                                                                                            setBoxEnabled(((PackagingRatios) this.presenter.packing).useBox);
                                                                                            if (((PackagingRatios) this.presenter.packing).box != null) {
                                                                                                String boxText = df.format(((PackagingRatios) this.presenter.packing).box.ratio);
                                                                                                CharSequence boxValue = boxText;
                                                                                                if ("0".contentEquals(boxText)) {
                                                                                                    boxValue = "";
                                                                                                }
                                                                                                ((TextInputEditTextWMS) this.binding.boxRatio).setText(boxValue);
                                                                                            }
                                                                                            boolean useGroup = ((PackagingRatios) this.presenter.packing).useGroup;
                                                                                            ((SwitchMaterial) this.binding.switchGroup).setChecked(useGroup);
                                                                                            setGroupEnabled(((PackagingRatios) this.presenter.packing).useGroup);
                                                                                            if (((PackagingRatios) this.presenter.packing).group != null) {
                                                                                                String groupText = df.format(((PackagingRatios) this.presenter.packing).group.ratio);
                                                                                                CharSequence groupValue = groupText;
                                                                                                if ("0".contentEquals(groupText)) {
                                                                                                    groupValue = "";
                                                                                                }
                                                                                                ((TextInputEditTextWMS) this.binding.groupRatio).setText(groupValue);
                                                                                            }
                                                                                            // The base row is restored last, after the four
                                                                                            // optional rows, and follows the same steps as the
                                                                                            // empty-packing branch.
                                                                                            boolean useBase = ((PackagingRatios) this.presenter.packing).useBase;
                                                                                            this.binding.switchBase.setChecked(useBase);
                                                                                            setBaseEnabled(((PackagingRatios) this.presenter.packing).useBase);
                                                                                            if (((PackagingRatios) this.presenter.packing).base != null) {
                                                                                                String baseText = df.format(((PackagingRatios) this.presenter.packing).base.ratio);
                                                                                                CharSequence baseValue = baseText;
                                                                                                if ("0".contentEquals(baseText)) {
                                                                                                    baseValue = "";
                                                                                                }
                                                                                                this.binding.baseRatio.setText(baseValue);
                                                                                            }
                                                                                            // Runs only on this branch, after all five rows hold
                                                                                            // their restored text.
                                                                                            this.presenter.validate(false);
                                                                                        }

                                                                                        // One filter instance is shared by all five ratio
                                                                                        // fields. setFilters replaces any input filters the
                                                                                        // layout declared on them.
                                                                                        DecimalDigitsFilter filter = new DecimalDigitsFilter(6, 2);
                                                                                        ((TextInputEditTextWMS) this.binding.palletRatio).setFilters(new InputFilter[]{filter});
                                                                                        ((TextInputEditTextWMS) this.binding.layerRatio).setFilters(new InputFilter[]{filter});
                                                                                        ((TextInputEditTextWMS) this.binding.boxRatio).setFilters(new InputFilter[]{filter});
                                                                                        ((TextInputEditTextWMS) this.binding.groupRatio).setFilters(new InputFilter[]{filter});
                                                                                        this.binding.baseRatio.setFilters(new InputFilter[]{filter});

                                                                                        // Listeners
                                                                                        ((SwitchMaterial) this.binding.switchPallet).setOnClickListener(new SwitchClickListener(this, 0));
                                                                                        ((TextInputEditTextWMS) this.binding.palletRatio).setOnKeyListener(new DialogKeyListener(this, 1));
                                                                                        ((ImageButton) this.binding.palletSelect).setOnClickListener(new SwitchClickListener(this, 4));
                                                                                        ((SwitchMaterial) this.binding.switchLayer).setOnClickListener(new SwitchClickListener(this, 5));
                                                                                        ((TextInputEditTextWMS) this.binding.layerRatio).setOnKeyListener(new DialogKeyListener(this, 2));
                                                                                        ((SwitchMaterial) this.binding.switchBox).setOnClickListener(new SwitchClickListener(this, 6));
                                                                                        ((TextInputEditTextWMS) this.binding.boxRatio).setOnKeyListener(new DialogKeyListener(this, 3));
                                                                                        this.binding.boxSelect.setOnClickListener(new SwitchClickListener(this, 7));
                                                                                        ((SwitchMaterial) this.binding.switchGroup).setOnClickListener(new SwitchClickListener(this, 1));
                                                                                        ((TextInputEditTextWMS) this.binding.groupRatio).setOnKeyListener(new DialogKeyListener(this, 0));
                                                                                        this.binding.groupSelect.setOnClickListener(new SwitchClickListener(this, 2));
                                                                                        this.binding.baseSelect.setOnClickListener(new SwitchClickListener(this, 3));

                                                                                        PackingPresenter dialogPresenter = this.presenter;
                                                                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host, 0);
                                                                                        builder.setView(this.binding.root);
                                                                                        // Copied here so the show listener below gets the
                                                                                        // handler that was set when the dialog was built.
                                                                                        ResultHandler requestCallback = this.callback;

                                                                                        // With an empty packing the title gets the state_off
                                                                                        // string; otherwise it gets the packing's own
                                                                                        // toString.
                                                                                        if (((PackagingRatios) dialogPresenter.packing).isEmpty()) {
                                                                                            PackingDialogFragment dialog = (PackingDialogFragment) dialogPresenter.view;
                                                                                            // presenter.view is this fragment, so the title
                                                                                            // string is read from its attached context.
                                                                                            builder.setTitle(dialog.getContext().getString(R.string.state_off));
                                                                                        } else {
                                                                                            builder.setTitle(((PackagingRatios) dialogPresenter.packing).toString());
                                                                                        }

                                                                                        builder.setCancelable(false);
                                                                                        // The positive label resource depends on whether the
                                                                                        // packing is empty. Both buttons get a
                                                                                        // DialogDismissListener built with the same
                                                                                        // argument.
                                                                                        builder.setPositiveButton(((PackagingRatios) dialogPresenter.packing).isEmpty() ? 2131886769 : 2131886758,
                                                                                                new DialogDismissListener(6));
                                                                                        builder.setNegativeButton(2131886487, new DialogDismissListener(6));

                                                                                        // create does not show the dialog. DialogFragment
                                                                                        // shows it later, and then the show listener runs
                                                                                        // with the presenter, this dialog and the result
                                                                                        // handler.
                                                                                        AlertDialog alertDialog = builder.create();
                                                                                        alertDialog.setOnShowListener(new DialogShowListener(dialogPresenter, alertDialog, requestCallback, 1));
                                                                                        return alertDialog;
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
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // package:type/name form for the exception message.
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        String name = view.getResources().getResourceName(id);
        sb.append(name);
        throw new NullPointerException(sb.toString());
    }

    /**
     * Only the select button follows the argument. The base switch and the base ratio layout are
     * set disabled on every call, and the error on baseRatio is cleared when the argument is
     * false.
     */
    public final void setBaseEnabled(boolean enabled) {
        this.binding.switchBase.setEnabled(false);
        ((TextInputLayout) this.binding.baseRatioLayout).setEnabled(false);
        this.binding.baseSelect.setEnabled(enabled);
        if (!enabled) {
            this.binding.baseRatio.setError(null);
        }
    }

    /**
     * Turns the box row's layout and select button on or off together. Turning the row off also
     * removes any error on boxRatio, so a disabled row keeps no stale message.
     */
    public final void setBoxEnabled(boolean enabled) {
        ((TextInputLayout) this.binding.boxRatioLayout).setEnabled(enabled);
        this.binding.boxSelect.setEnabled(enabled);
        if (!enabled) {
            ((TextInputEditTextWMS) this.binding.boxRatio).setError(null);
        }
    }

    /**
     * Same steps as setBoxEnabled, applied to the group row's layout, select button and field.
     */
    public final void setGroupEnabled(boolean enabled) {
        ((TextInputLayout) this.binding.groupRatioLayout).setEnabled(enabled);
        this.binding.groupSelect.setEnabled(enabled);
        if (!enabled) {
            ((TextInputEditTextWMS) this.binding.groupRatio).setError(null);
        }
    }

    /**
     * The layer row has no select button, so only its layout is toggled and its error cleared.
     */
    public final void setLayerEnabled(boolean enabled) {
        ((TextInputLayout) this.binding.layerRatioLayout).setEnabled(enabled);
        if (!enabled) {
            ((TextInputEditTextWMS) this.binding.layerRatio).setError(null);
        }
    }

    /**
     * Toggles the pallet layout and pallet select button together and clears the field's error
     * when disabling.
     */
    public final void setPalletEnabled(boolean enabled) {
        ((TextInputLayout) this.binding.palletRatioLayout).setEnabled(enabled);
        ((ImageButton) this.binding.palletSelect).setEnabled(enabled);
        if (!enabled) {
            ((TextInputEditTextWMS) this.binding.palletRatio).setError(null);
        }
    }

    /**
     * Null or empty text is ignored, so callers may pass a result message that can be missing. Any
     * other text goes to showInfoDialog with the host activity.
     */
    public final void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            androidx.activity.result.c.showInfoDialog(msg, host);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the fragment is attached to an
        // AppCompatActivity.
        this.host = (AppCompatActivity) context;
    }
}
