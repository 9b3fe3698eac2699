/*
 * Guides data entry for a ware batch in a dialog by moving focus to the first required value still
 * missing: the series, then the shelf-life date, then the batch properties, and finally the
 * confirm button. The setters write into the shared batch, refresh the view and may call
 * focusNextEmptyField again, so each entry advances the cursor. viewToPropertyMap pairs input
 * views with property definitions, and referenceValues holds the reference choice lists.
 */
package app.adapters;

import com.norlanix.PropertyValue;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.priroto.RowFilter;
import app.gs1.DateUtils;
import app.gs1.SingleChoiceDialog;
import app.compat.ActivityHost;

import com.norlanix.AppState;
import com.norlanix.BaseUnit;
import com.norlanix.R;
import com.norlanix.StockDateType;
import com.norlanix.WareBatch;
import com.norlanix.WareInfo;
import com.norlanix.view.TextInputEditTextWMS;

import java.time.LocalDateTime;

import java.util.List;

public final class BatchPropertyController {
    public ArrayMap viewToPropertyMap;
    public ArrayMap referenceValues;
    public final BatchEditDialog dialog;
    public boolean isSearchEnabled;
    public WareBatch batch;
    public Refreshable dateDialog;
    public Button confirmButton;
    public WareInfo product;
    public boolean isEditing;

    /**
     * Only the dialog is stored. The caller must assign batch, product, viewToPropertyMap,
     * referenceValues and confirmButton before running any method that reads them.
     */
    public BatchPropertyController(BatchEditDialog dialog, ActivityHost activityHost) {
        this.dialog = dialog;
    }

    /**
     * Handles at most one field per call and then returns. showErrors marks only the series and
     * string or number properties; the shelf-life step takes focus without showing an error.
     * Example: a seriable product with an empty series stops here even if the shelf life is also
     * empty.
     */
    public final void focusNextEmptyField(boolean showErrors) {
        // When settings deny manual series entry, an empty series does not block the later checks.
        if (product.isSeriable && TextUtils.isEmpty(batch.series) && !AppState.getInstance().settings.manualSeriesEntryDenied) {
            if (((TextInputEditTextWMS) dialog.binding.contentView).isEnabled()) {
                ((TextInputEditTextWMS) dialog.binding.contentView).requestFocus();
            }
            if (showErrors) {
                ((TextInputEditTextWMS) dialog.binding.contentView).showRequiredError();
            }
            return;
        }
        if (product.hasShelfLife && DateUtils.isEmpty(batch.shelfLife)) {
            ((TextInputEditTextWMS) dialog.binding.containerView).requestFocus();
            return;
        }
        // RowFilter(15) selects the property to visit, and the first match in list order wins.
        PropertyValue firstEmpty = (PropertyValue) batch.batchProperties.stream()
                .filter(new RowFilter(15))
                .findFirst().orElse(null);
        if (firstEmpty == null) {
            dialog.hideKeyboardIfFocused();
            if (confirmButton != null) {
                confirmButton.requestFocus();
            }
            return;
        }
        View view = findViewForProperty(firstEmpty);
        switch (firstEmpty.type) {
            case STRING:
            case NUMBER: {
                if (showErrors) {
                    ((TextInputEditTextWMS) view).showRequiredError();
                }
                view.requestFocus();
                break;
            }
            case DATE: {
                view.requestFocus();
                break;
            }
            case REF: {
                // Reference values are picked in a dialog rather than typed; choosing one
                // re-enters this method through DataCallback kind 0.
                showReferenceDialog((TextView) view);
                break;
            }
        }
    }

    /**
     * The map gives the property definition for the view, and FilterPredicate(0, ...) picks the
     * first matching entry of batch.batchProperties, or null if none matches.
     */
    public final PropertyValue findPropertyForView(View view) {
        BaseUnit property = (BaseUnit) viewToPropertyMap.get(view);
        return (PropertyValue) batch.batchProperties.stream()
                .filter(new FilterPredicate(0, property))
                .findFirst().orElse(null);
    }

    public final void showReferenceDialog(TextView view) {
        if (!isSearchEnabled) {
            return;
        }
        PropertyValue property = findPropertyForView(view);
        if (property != null) {
            // This list exists only after SwitchCallback kind 0 has stored a successful reply for
            // this property; until then no dialog opens.
            List list = (List) referenceValues.get(property.property);
            if (list != null) {
                SingleChoiceDialog.showSingleChoice(
                        property.title,
                        list,
                        property.refValue,
                        new DataCallback(this, property, view, 0),
                        null,
                        view.getContext()
                );
            }
        }
    }

    public final void setDateValue(TextInputEditTextWMS input, LocalDateTime value, boolean focusNext) {
        PropertyValue property = findPropertyForView(input);
        if (property != null) {
            property.setValue(value);
            input.setText(property.toString());
            input.setError(null);
            if (focusNext) {
                focusNextEmptyField(false);
            }
        }
    }

    /**
     * An empty date is stored as is. A production date after the start of today is refused: the
     * field is reset to the stored shelf life, an alert shows the refused date and nothing
     * changes. An expiry date before today only warns and is still stored. For example, a date a
     * week ago shows the alert and then becomes batch.shelfLife.
     */
    public final void setShelfLife(LocalDateTime value, boolean focusNext) {
        boolean isEmpty = DateUtils.isEmpty(value);
        BatchEditDialog dialog = this.dialog;
        if (!isEmpty) {
            LocalDateTime now = DateUtils.startOfDay(LocalDateTime.now());
            if (batch.typeDateShelfLife == StockDateType.ProductionDate && value.isAfter(now)) {
                dialog.setExpiryText(DateUtils.format(batch.shelfLife, "dd.MM.yyyy"));
                dialog.showAlert(R.string.shelf_life_check_alert, DateUtils.format(value, "dd.MM.yyyy"));
                return;
            }
            if (batch.typeDateShelfLife == StockDateType.ShelfLife && value.isBefore(now)) {
                dialog.showAlert(R.string.indate_alert_text, DateUtils.format(value, "dd.MM.yyyy"));
            }
        }
        batch.shelfLife = value;
        dialog.setExpiryText(DateUtils.format(value, "dd.MM.yyyy"));
        if (focusNext) {
            focusNextEmptyField(false);
        }
    }

    /**
     * Returns the key of the first map entry whose value FilterPredicate(1, ...) accepts,
     * extracted by FunctionMapper(0), or null if none matches.
     */
    public final View findViewForProperty(PropertyValue property) {
        return (View) viewToPropertyMap.entrySet().stream()
                .filter(new FilterPredicate(1, property))
                .findFirst()
                .map(new FunctionMapper(0))
                .orElse(null);
    }
}
