/*
 * Holds many unrelated yes/no checks behind one predicate class, and the integer kind fixed at
 * construction selects which check runs. Each kind expects a particular element type, such as
 * route targets, product batches, tare, portion tasks, property values, barcodes, ware lines,
 * operations, priority names, documents or edit fields. Combining and negating fall through to the
 * interface defaults.
 */
package app.priroto;

import com.norlanix.BaseUnit;
import android.view.View;
import android.widget.EditText;

import app.gs1.DateUtils;

import com.norlanix.BarcodeItem;
import com.norlanix.OperationDocument;
import com.norlanix.OperationInfo;
import com.norlanix.OperationMoving;
import com.norlanix.PriorityName;
import com.norlanix.ProductBatch;
import com.norlanix.PortionTask2;
import com.norlanix.PropertyValue;
import com.norlanix.RouteTarget;
import com.norlanix.TareInfo2;
import com.norlanix.WareInfo;
import com.norlanix.WareLine;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import java.util.function.Predicate;

public final class RowFilter implements Predicate {
    public final int kind;

    public RowFilter(int i) {
        this.kind = i;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        // Every branch returns the interface's default negation, so negation behaves the same for
        // every kind.
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            case 8:
                return Predicate.super.negate();
            case 9:
                return Predicate.super.negate();
            case 10:
                return Predicate.super.negate();
            case 11:
                return Predicate.super.negate();
            case 12:
                return Predicate.super.negate();
            case 13:
                return Predicate.super.negate();
            case 14:
                return Predicate.super.negate();
            case 15:
                return Predicate.super.negate();
            case 16:
                return Predicate.super.negate();
            case 17:
                return Predicate.super.negate();
            case 18:
                return Predicate.super.negate();
            case 19:
                return Predicate.super.negate();
            case 20:
                return Predicate.super.negate();
            case 21:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        boolean z = false;
        // The kind fixes the expected argument type, and an argument of another type fails the
        // cast with a ClassCastException.
        switch (this.kind) {
            case 0:
                RouteTarget g = (RouteTarget) obj;
                // The constant is passed as the argument to equals, so a null destination throws
                // instead of failing the check.
                return g.dest.equals("Основная") || g.dest.equals("Второстепенная");
            case 1:
                return ((RouteTarget) obj).dest.equals("Основная");
            case 2:
                return ((ProductBatch) obj).product.isSeriable;
            case 3:
                return ((ProductBatch) obj).product.hasShelfLife;
            case 4:
                return ((ProductBatch) obj).batchProperties != null;
            case 5:
                return !((TareInfo2) obj).uidContainer.isEmpty();
            case 6:
                return DateUtils.isEmptyDate(((PortionTask2) obj).dateProcessing);
            case 7:
                return !((PortionTask2) obj).tareAssigned;
            case 8:
                return DateUtils.isEmptyDate(((PortionTask2) obj).dateProcessing);
            case 9:
                PropertyValue propertyValue = (PropertyValue) obj;
                // A BOOLEAN value passes only when its flag is true, so a BOOLEAN holding false is
                // rejected, while any other type passes when it is not empty.
                if (propertyValue.type == PropertyValue.ValueType.BOOLEAN ? propertyValue.booleanValue : !propertyValue.isEmpty()) {
                    z = true;
                }
                return z;
            case 10:
                PropertyValue propertyValue2 = (PropertyValue) obj;
                if (propertyValue2.type == PropertyValue.ValueType.BOOLEAN ? propertyValue2.booleanValue : !propertyValue2.isEmpty()) {
                    z = true;
                }
                return z;
            case 11:
                return !((BarcodeItem) obj).filled;
            case 12:
                return !((BarcodeItem) obj).filled;
            case 13:
                return WareLine.hasTemplate((PropertyValue) obj);
            case 14:
                return WareLine.hasTemplate((PropertyValue) obj);
            case 15:
                return ((PropertyValue) obj).isEmpty();
            case 16:
                int i = OperationMoving.MODE_NONE;
                return ((WareLine) obj).has_serial_numbers;
            case 17:
                // Objects.equals tolerates a null operation, which simply fails the check.
                return Objects.equals(((OperationInfo) obj).operation, "ОтгрузкаОтбор");
            case 18:
                return !((PriorityName) obj).isEmpty();
            case 19:
                return !((PriorityName) obj).isEmpty();
            case 20:
                BaseUnit baseName = ((OperationDocument) obj).carrier;
                // A missing carrier and an empty carrier both fail, and only a present, non-empty
                // carrier passes.
                return (baseName == null || baseName.isEmpty()) ? false : true;
            case 21:
                // Passes only when the document's date is not the empty date as judged by
                // DateUtils.
                return !DateUtils.isEmptyDate(((OperationDocument) obj).date);
            default:
                View view = (EditText) obj;
                // For a TextInputEditText the grandparent view is cast to TextInputLayout. A plain
                // EditText gets no layout, so only its own state is checked.
                TextInputLayout textInputLayout = view instanceof TextInputEditText ? (TextInputLayout) view.getParent().getParent() : null;
                // Visibility 0 is View.VISIBLE. The field passes only when it is enabled and
                // visible and any enclosing layout is also enabled and visible, so a disabled or
                // hidden layout excludes an otherwise active field.
                return view.isEnabled() && ((textInputLayout == null || textInputLayout.isEnabled()) && view.getVisibility() == 0) && (textInputLayout == null || textInputLayout.getVisibility() == 0);
        }
    }
}
