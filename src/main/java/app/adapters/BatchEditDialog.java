/*
 * Builds the alert dialog for editing one batch of a ware: its series, a shelf-life or production
 * date, and a list of typed batch properties. newInstance packs the ware, batch, flags and three
 * identifiers into the arguments bundle. onAttach keeps the host activity. onCreateDialog binds
 * the layout, hands the decoded data to a BatchPropertyController, builds one input row per
 * property and queues two server requests. DialogShowListener wires the positive button once the
 * dialog is shown, and onResume widens the window; the listener objects created here receive this
 * fragment or its controller.
 */
package app.adapters;

import com.norlanix.CardBinding;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.c;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.priroto.EnterKeyListener;
import app.databinding.FormHolder;
import app.databinding.TaskListHolder;
import app.dialogs.DialogActionListener;
import app.dialogs.DialogButtonListener;
import app.gs1.DateInputFilter;
import app.gs1.DateUtils;
import app.gs1.DecimalDigitsFilter;
import app.compat.ActivityHost;
import app.wms.view.ItemBinding;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.BaseUnit;
import com.norlanix.CargoLocationRequest;
import com.norlanix.PropertyValue;
import com.norlanix.StockDateType;
import com.norlanix.WareBatch;
import com.norlanix.WareInfo;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.time.LocalDateTime;
import java.util.Objects;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.navigation.AppUtils;

public class BatchEditDialog extends AppCompatDialogFragment {
    /**
     * Filled in onCreateDialog and set to null in onDestroyView, so it only holds views between
     * those two calls.
     */
    public TaskListHolder binding;
    /**
     * Created in onCreateDialog; onCancel reads presenter.dateDialog without a null check, so the
     * controller must exist before the dialog can be canceled.
     */
    public BatchPropertyController presenter;

    /**
     * Used as the context for inflating rows and for the pickers and messages.
     */
    public AppCompatActivity activity;
    /**
     * Handed to DialogShowListener as the extra for the positive button's ClickHandler, not to the
     * negative button.
     */
    public ProductListener cancelListener;
    /**
     * Stored in presenter.dateDialog, attached to the negative button and refreshed from onCancel.
     */
    public Refreshable saveListener;

    /**
     * When the system recreates the fragment, only the arguments bundle is restored, and the two
     * listeners live in plain fields outside it, so a recreated instance has them null.
     */
    public static BatchEditDialog newInstance(WareInfo product, WareBatch batch, boolean isBatchEditing, boolean isSearchEnabled, String baseId, String objectId, String posId, ProductListener cancelListener, Refreshable saveListener) {
        BatchEditDialog fragment = new BatchEditDialog();
        Bundle args = new Bundle();

        // ware and batch are stored as strings and read back with c.loadTypedValue against the same classes.
        args.putString("ware", c.toJson(product));
        args.putString("batch", c.toJson(batch));
        // Read back into controller.isEditing, which decides whether the date-type toggle is
        // shown.
        args.putBoolean("allowChangeTypeShelfLife", isBatchEditing);
        // Read back into controller.isSearchEnabled, which enables the property rows and the
        // series input and chooses the first focus in DialogShowListener.
        args.putBoolean("allowManualEntry", isSearchEnabled);
        // These three identifiers are only used, together with the ware UID, to build the
        // CargoLocationRequest sent in onCreateDialog.
        args.putString("locationBc", baseId);
        args.putString("containerBc", objectId);
        args.putString("recordUid", posId);

        fragment.cancelListener = cancelListener;
        fragment.saveListener = saveListener;

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Clears binding, and onDetach clears activity; a stopped dialog is shown again on restart and
     * keeps both. showAlertText and showToast check for a null activity; the other helpers use
     * binding and activity without a check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Получить ссылку на объект диалога
        Dialog dialog = getDialog();
        // getDialog is null when the fragment does not show a dialog, and requireNonNull then
        // throws; the width is set again to MATCH_PARENT on every resume.
        Objects.requireNonNull(dialog);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Установить ему параметры
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog returned by the superclass is discarded, and the AlertDialog built below is
        // returned instead.
        super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(activity).inflate(2131493004, null, false);
        // missingId is set before each lookup, so a break out of the labelled block leaves it
        // naming the view that was not found, and the throw after the block reports that resource
        // name; all eight lookups must succeed.
        int missingId;
        bind:
        {
            missingId = 2131296759;
            TextInputEditTextWMS seriesInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296759);
            if (seriesInput == null) {
                break bind;
            }
            missingId = 2131296760;
            TextInputLayout seriesLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296760);
            if (seriesLayout == null) {
                break bind;
            }
            missingId = 2131296761;
            TextInputEditTextWMS shelfLifeInput = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296761);
            if (shelfLifeInput == null) {
                break bind;
            }
            missingId = 2131296762;
            TextInputLayout shelfLifeLayout = (TextInputLayout) AppUtils.findChildViewById(view, 2131296762);
            if (shelfLifeLayout == null) {
                break bind;
            }
            missingId = 2131296982;
            LinearLayout propertiesContainer = (LinearLayout) AppUtils.findChildViewById(view, 2131296982);
            if (propertiesContainer == null) {
                break bind;
            }
            missingId = 2131297069;
            // The scroll view is only checked for presence and is not passed to the binding.
            if ((NestedScrollView) AppUtils.findChildViewById(view, 2131297069) == null) {
                break bind;
            }
            missingId = 2131297161;
            RecyclerView propertiesList = (RecyclerView) AppUtils.findChildViewById(view, 2131297161);
            if (propertiesList == null) {
                break bind;
            }
            missingId = 2131297560;
            TextView shelfLifeTypeToggle = (TextView) AppUtils.findChildViewById(view, 2131297560);
            if (shelfLifeTypeToggle == null) {
                break bind;
            }

            binding = new TaskListHolder((ConstraintLayout) view, seriesInput, seriesLayout, shelfLifeInput,
                    shelfLifeLayout, propertiesContainer, propertiesList, shelfLifeTypeToggle);
            BatchPropertyController controller = new BatchPropertyController(this, new ActivityHost(4));
            this.presenter = controller;
            // newInstance always sets the arguments, but a fragment created any other way has none
            // and fails here.
            BaseBundle args = getArguments();
            Objects.requireNonNull(args);
            // batch must be present whenever ware is, because its fields are read below without a
            // check.
            controller.product = (WareInfo) c.loadTypedValue(WareInfo.class, args.getString("ware"));
            controller.batch = (WareBatch) c.loadTypedValue(WareBatch.class, args.getString("batch"));
            // An absent flag defaults to true, so a bundle without these keys shows the toggle and
            // allows manual entry.
            controller.isEditing = args.getBoolean("allowChangeTypeShelfLife", true);
            controller.isSearchEnabled = args.getBoolean("allowManualEntry", true);
            String locationBc = args.getString("locationBc");
            String containerBc = args.getString("containerBc");
            String recordUid = args.getString("recordUid");
            WareInfo ware = controller.product;
            // With no ware, no rows are built and neither request is sent, but the listeners and
            // the dialog below are still set up.
            if (ware != null) {
                if (ware.isSeriable) {
                    // This enabled state is recomputed after the property loop, where
                    // isSearchEnabled is also required.
                    boolean seriesEditable = !AppState.getInstance().settings.manualSeriesEntryDenied;
                    ((TextInputLayout) binding.listContainer).setEnabled(seriesEditable);
                    String series = controller.batch.series;
                    ((TextInputEditTextWMS) binding.contentView).setText(series);
                } else {
                    ((TextInputLayout) binding.listContainer).setVisibility(View.GONE);
                }
                if (controller.product.hasShelfLife) {
                    // A missing date leaves the field empty; otherwise it is shown as two-digit
                    // day, two-digit month and four-digit year separated by dots.
                    if (DateUtils.isNullOrEmpty(controller.batch.shelfLife)) {
                        setExpiryText("");
                    } else {
                        setExpiryText(DateUtils.format(controller.batch.shelfLife, "dd.MM.yyyy"));
                    }
                    updateDateLabels(controller.batch.typeDateShelfLife);
                    // The toggle shows only when editing the date type is allowed; a ware without
                    // shelf life hides both the date field and the toggle.
                    boolean allowChangeType = controller.isEditing;
                    ((TextView) binding.toolbarView).setVisibility(allowChangeType ? View.VISIBLE : View.GONE);
                } else {
                    ((TextInputLayout) binding.footerView).setVisibility(View.GONE);
                    ((TextView) binding.toolbarView).setVisibility(View.GONE);
                }
                // Both maps are replaced on every onCreateDialog, so entries from an earlier
                // creation are not kept; viewToPropertyMap links each created input view to its
                // property.
                controller.referenceValues = new ArrayMap<>();
                controller.viewToPropertyMap = new ArrayMap<>();
                // Each property adds one row to binding.detailView in list order; a type not
                // handled below adds no row and no map entry.
                for (PropertyValue propertyValue : controller.batch.batchProperties) {
                    switch (propertyValue.type) {
                        case STRING: {
                            String title = propertyValue.title;
                            int stringLength = propertyValue.stringLength;
                            // Each row type inflates its own item layout and requires its input
                            // view, throwing with that resource name when it is absent.
                            View itemView = LayoutInflater.from(activity).inflate(2131493038, null, false);
                            TextInputEditTextWMS input = (TextInputEditTextWMS) AppUtils.findChildViewById(itemView, 2131296765);
                            if (input == null) {
                                String resourceName = itemView.getResources().getResourceName(2131296765);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            TextInputLayout inputLayout = (TextInputLayout) itemView;
                            FormHolder holder = new FormHolder(input, inputLayout);
                            inputLayout.setHint(title);
                            inputLayout.setPlaceholderText(title);
                            // A length of zero or less leaves the input unlimited; a length of 20
                            // caps it at 20 characters.
                            if (stringLength > 0) {
                                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(stringLength)});
                            }
                            input.setOnFocusChangeListener(new PropertyFocusListener(this, 0, holder));
                            input.setOnKeyListener(new EnterKeyListener(this, holder, 2));
                            ((LinearLayout) binding.detailView).addView(inputLayout);
                            input.setText(propertyValue.toString());
                            controller.viewToPropertyMap.put(input, propertyValue.property);
                            continue;
                        }
                        case BOOLEAN: {
                            String title = propertyValue.title;
                            View itemView = LayoutInflater.from(activity).inflate(2131493037, null, false);
                            // Here the item root itself is the switch, so only a null root is
                            // checked.
                            if (itemView == null) {
                                throw new NullPointerException("rootView");
                            }
                            SwitchMaterial switchView = (SwitchMaterial) itemView;
                            ItemBinding switchBinding = new ItemBinding(12, switchView);
                            switchView.setText(title);
                            // The checked-change listener is attached before setChecked, so if the
                            // inflated switch starts unchecked, a true value reaches the listener
                            // as a change; a null value throws when it is unboxed.
                            switchView.setOnCheckedChangeListener(new PropertySwitchListener(this, switchBinding));
                            ((LinearLayout) binding.detailView).addView(switchView);
                            switchView.setChecked((Boolean) propertyValue.getValue());
                            controller.viewToPropertyMap.put(switchView, propertyValue.property);
                            continue;
                        }
                        case DATE: {
                            String title = propertyValue.title;
                            View itemView = LayoutInflater.from(activity).inflate(2131493034, null, false);
                            TextInputEditTextWMS input = (TextInputEditTextWMS) AppUtils.findChildViewById(itemView, 2131296737);
                            if (input == null) {
                                String resourceName = itemView.getResources().getResourceName(2131296737);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            TextInputLayout inputLayout = (TextInputLayout) itemView;
                            FormHolder holder = new FormHolder(input, inputLayout);
                            inputLayout.setHint(title);
                            inputLayout.setPlaceholderText(title);
                            // Date rows get the same DateInputFilter as the shelf-life input; the
                            // end icon is handled by ClickHandler kind 0 with this row's holder.
                            input.setFilters(new InputFilter[]{new DateInputFilter()});
                            input.setOnKeyListener(new EnterKeyListener(this, holder, 3));
                            input.setOnFocusChangeListener(new PropertyFocusListener(this, 1, holder));
                            inputLayout.setEndIconOnClickListener(new ClickHandler(this, 0, holder));
                            ((LinearLayout) binding.detailView).addView(inputLayout);
                            input.setText(propertyValue.toString());
                            controller.viewToPropertyMap.put(input, propertyValue.property);
                            continue;
                        }
                        case NUMBER: {
                            String title = propertyValue.title;
                            int numberIntDigits = propertyValue.numberIntDigits;
                            int numberFracDigits = propertyValue.numberFracDigits;
                            View itemView = LayoutInflater.from(activity).inflate(2131493035, null, false);
                            TextInputEditTextWMS input = (TextInputEditTextWMS) AppUtils.findChildViewById(itemView, 2131296747);
                            if (input == null) {
                                String resourceName = itemView.getResources().getResourceName(2131296747);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            TextInputLayout inputLayout = (TextInputLayout) itemView;
                            FormHolder holder = new FormHolder(input, inputLayout);
                            inputLayout.setHint(title);
                            inputLayout.setPlaceholderText(title);
                            input.setFilters(new InputFilter[]{new DecimalDigitsFilter(numberIntDigits, numberFracDigits)});
                            input.setOnFocusChangeListener(new PropertyFocusListener(this, 2, holder));
                            input.setOnKeyListener(new EnterKeyListener(this, holder, 1));
                            ((LinearLayout) binding.detailView).addView(inputLayout);
                            // An empty number shows as an empty field rather than the result of
                            // toString.
                            input.setText(propertyValue.isEmpty() ? "" : propertyValue.toString());
                            controller.viewToPropertyMap.put(input, propertyValue.property);
                            continue;
                        }
                        case REF: {
                            String title = propertyValue.title;
                            View itemView = LayoutInflater.from(activity).inflate(2131493036, null, false);
                            TextView valueView = (TextView) AppUtils.findChildViewById(itemView, 2131296756);
                            // Records which of the two views was absent so that the throw below
                            // names it.
                            int missingItemId;
                            if (valueView != null) {
                                LinearLayout itemLayout = (LinearLayout) itemView;
                                TextView titleView = (TextView) AppUtils.findChildViewById(itemView, 2131296758);
                                if (titleView != null) {
                                    ItemBinding refBinding = new ItemBinding(valueView, itemLayout, titleView);
                                    titleView.setText(title);
                                    titleView.setOnClickListener(new RefClickListener(this, refBinding, 0));
                                    // Clicks on the title and on the value both reach
                                    // RefClickListener with the same binding, told apart by kinds
                                    // 0 and 1.
                                    valueView.setOnClickListener(new RefClickListener(this, refBinding, 1));
                                    ((LinearLayout) binding.detailView).addView(itemLayout);
                                    valueView.setText(propertyValue.toString());
                                    controller.viewToPropertyMap.put(valueView, propertyValue.property);
                                    BaseUnit property = propertyValue.property;
                                    // The values for this property are requested with enqueue and
                                    // can arrive after the dialog is built: PropertyCallback kind
                                    // 0 gets them with this property, and ControllerCallback kind
                                    // 1 handles a failure.
                                    PropertyCallback onValuesLoaded = new PropertyCallback(controller, 0, propertyValue);
                                    ControllerCallback onValuesFailed = new ControllerCallback(controller, 1);
                                    App.getApi().getBatchPropertyValues(property)
                                            .enqueue(new CardBinding(onValuesLoaded, 9, onValuesFailed));
                                    continue;
                                }
                                missingItemId = 2131296758;
                            } else {
                                missingItemId = 2131296756;
                            }
                            String resourceName = itemView.getResources().getResourceName(missingItemId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        default:
                            continue;
                    }
                }
                // ViewGroup.setEnabled does not change the children, so each row is also enabled
                // or disabled one by one.
                boolean manualEntry = controller.isSearchEnabled;
                ((LinearLayout) binding.detailView).setEnabled(manualEntry);
                for (int i = 0; i < ((LinearLayout) binding.detailView).getChildCount(); i++) {
                    ((LinearLayout) binding.detailView).getChildAt(i).setEnabled(manualEntry);
                }
                // The series input ends up enabled only when manual entry is allowed and the
                // settings do not deny manual series entry.
                boolean seriesEnabled = controller.isSearchEnabled && !AppState.getInstance().settings.manualSeriesEntryDenied;
                ((TextInputLayout) binding.listContainer).setEnabled(seriesEnabled);
                WareInfo loadedWare = controller.product;
                ControllerCallback onBalancesLoaded = new ControllerCallback(controller, 2);
                ControllerCallback onBalancesFailed = new ControllerCallback(controller, 3);
                // Requests the ware's lot parameters for the given location, container and record;
                // ControllerCallback kinds 2 and 3 receive success and failure.
                App.getApi().getLotParametersByWare(new CargoLocationRequest(loadedWare.WareUID, locationBc, containerBc, recordUid))
                        .enqueue(new CardBinding(onBalancesLoaded, 9, onBalancesFailed));
            }

            ((TextInputEditTextWMS) binding.contentView).setOnFocusChangeListener(new TextFocusListener(this, 0));
            ((TextInputEditTextWMS) binding.contentView).setOnKeyListener(new KeyHandler(this, 0));
            ((TextInputEditTextWMS) binding.containerView).setFilters((new InputFilter[]{new DateInputFilter()}));
            ((TextInputEditTextWMS) binding.containerView).setOnKeyListener(new KeyHandler(this, 1));
            ((TextInputEditTextWMS) binding.containerView).setOnFocusChangeListener(new TextFocusListener(this, 1));
            ((TextInputLayout) binding.footerView).setEndIconOnClickListener(new ShelfLifeClickListener(this, 0));
            ((TextView) binding.toolbarView).setOnClickListener(new ShelfLifeClickListener(this, 1));
            // The toggle is underlined even when it is hidden; OR keeps the existing paint flags.
            TextView toggle = (TextView) binding.toolbarView;
            toggle.setPaintFlags(toggle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
            ConstraintLayout root = (ConstraintLayout) binding.labelView;
            builder.setView(root);
            ProductListener confirmListener = this.cancelListener;
            // presenter.dateDialog gets saveListener here, and onCancel later reads it back from
            // the controller.
            Refreshable dismissListener = presenter.dateDialog = saveListener;
            builder.setTitle(presenter.dialog.getContext().getString(2131886612));
            builder.setCancelable(false);
            // This handler is replaced once the dialog shows, when DialogShowListener sets its own
            // click listener on the button, so a positive click no longer dismisses the dialog by
            // itself.
            builder.setPositiveButton(2131886573, new DialogButtonListener(6));
            // The negative button gets the same listener that onCancel refreshes.
            builder.setNegativeButton(2131886487, new DialogActionListener(2, dismissListener));
            AlertDialog dialog = builder.create();
            // Button wiring waits for onShow because getButton returns the buttons only once the
            // dialog has been shown.
            dialog.setOnShowListener(new DialogShowListener(presenter, dialog, confirmListener, 0));
            return dialog;
        }
        // Reached only by a break from the bind block, with missingId naming the absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Acts only when the series input or the shelf-life input has focus, and passes
     * binding.contentView in both cases.
     */
    public final void hideKeyboardIfFocused() {
        if (((TextInputEditTextWMS) binding.contentView).hasFocus() || ((TextInputEditTextWMS) binding.containerView).hasFocus()) {
            c.hideSoftInput(activity, (TextInputEditTextWMS) binding.contentView);
        }
    }

    public final void setExpiryText(String dateStr) {
        ((TextInputEditTextWMS) binding.containerView).setText(dateStr);
    }

    /**
     * ProductionDate gets its own hint and toggle text, and every other type, ShelfLife included,
     * gets the second pair; a null type throws NullPointerException at the switch.
     */
    public final void updateDateLabels(StockDateType dateType) {
        String dateHint;
        String dateText;

        switch (dateType) {
            case ProductionDate:
                dateHint = getString(2131886702);
                dateText = getString(2131886760);
                break;
            default:
                dateHint = getString(2131886581);
                dateText = getString(2131886759);
                break;
        }

        ((TextView) binding.toolbarView).setText(dateText);
        ((TextInputLayout) binding.footerView).setHint(dateHint);
        ((TextInputLayout) binding.footerView).setPlaceholderText(dateHint);
    }

    /**
     * DatePickerDialog counts months from 0 while getMonthValue runs from 1 to 12, so month 3 is
     * passed as 2; a missing date opens on today, and the chosen date goes to DateSetListener with
     * the target field.
     */
    public final void showDatePickerFor(TextInputEditTextWMS field, LocalDateTime date) {
        if (DateUtils.isNullOrEmpty(date)) {
            date = LocalDateTime.now();
        }
        final Dialog openDate = new DatePickerDialog(activity, new DateSetListener(this, field),
                date.getYear(),
                date.getMonthValue() - 1,
                date.getDayOfMonth()
        );
        openDate.show();
    }

    /**
     * Works like showDatePickerFor, but the chosen date goes to ShelfLifeDateListener instead of
     * to a given field.
     */
    public final void showDatePicker(LocalDateTime date) {
        if (DateUtils.isNullOrEmpty(date)) {
            date = LocalDateTime.now();
        }
        final Dialog openDate = new DatePickerDialog(activity, new ShelfLifeDateListener(this),
                date.getYear(),
                date.getMonthValue() - 1,
                date.getDayOfMonth()
        );
        openDate.show();
    }

    /**
     * Unlike the two helpers below, this one does not check whether the fragment is detached.
     */
    public final void showAlert(int textResId, Object... params) {
        c.showMessage(textResId, activity, params);
    }

    /**
     * A detached fragment, or null or empty text, shows nothing.
     */
    public final void showAlertText(String text) {
        if (activity == null) return;
        if (!TextUtils.isEmpty(text)) {
            c.showInfoDialog(text, this.activity);
        }
    }

    public final void showToast(int textResId, Object... params) {
        if (this.activity == null) return;
        // The resource is formatted with params, so a resource with one %s and one argument shows
        // that argument in place.
        final String text = this.activity.getString(textResId, params);
        final Toast toast = Toast.makeText(this.activity, text, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The listener exists only once onCreateDialog has run, and a null listener is skipped.
        Refreshable dismissListener = presenter.dateDialog;
        if (dismissListener != null) {
            dismissListener.refresh();
        }
    }

    /**
     * The context must be an AppCompatActivity, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }
}
