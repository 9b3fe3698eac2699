/*
 * Typed property value in which type says which one of the boolean, string, date, number or
 * reference fields is live; getValue, setValue, clearValue, isEmpty and toString each switch on
 * type and touch only that field. The digit and length fields carry format limits. equals and
 * hashCode compare every field, not just the live one, so two values of the same type that differ
 * only in an unused field are unequal.
 */
package com.norlanix;

import app.gs1.DateUtils;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;


import java.time.LocalDateTime;
import java.util.Objects;

public class PropertyValue {
    public BaseUnit property;
    public String title;
    public String template;
    public ValueType type;
    public boolean booleanValue;
    public String stringValue;
    public LocalDateTime dateValue;
    public double numberValue;
    public BaseUnit refValue; // Уникальный идентификатор (для отношений)
    public int numberIntDigits; // Количество разрядов целой части (для чисел)
    public int numberFracDigits; // Количество разрядов дробной части (для чисел)
    public int stringLength; // Длина строки (для строк)

    /**
     * Each constant maps to the same upper-case name in JSON through Gson's SerializedName.
     */
    public enum ValueType {
        @SerializedName("BOOLEAN") BOOLEAN,
        @SerializedName("STRING") STRING,
        @SerializedName("DATE") DATE,
        @SerializedName("NUMBER") NUMBER,
        @SerializedName("REF") REF
    }

    public PropertyValue(BaseUnit property, String title, String template, ValueType type, boolean booleanValue,
                         String stringValue, LocalDateTime dateValue, double numberValue, BaseUnit refValue,
                         int numberIntDigits, int numberFracDigits, int stringLength) {
        this.property = property;
        this.title = title;
        this.template = template;
        this.type = type;
        this.booleanValue = booleanValue;
        this.stringValue = stringValue;
        this.dateValue = dateValue;
        this.numberValue = numberValue;
        this.refValue = refValue;
        this.numberIntDigits = numberIntDigits;
        this.numberFracDigits = numberFracDigits;
        this.stringLength = stringLength;
    }

    /**
     * Copy constructor: every field is carried over, but refValue is replaced by a new BaseUnit
     * built from it, so the copy's refValue is a separate object while property stays shared with
     * the original.
     */
    public PropertyValue(PropertyValue propertyValue) {
        this(propertyValue.property, propertyValue.title, propertyValue.template, propertyValue.type,
                propertyValue.booleanValue,
                propertyValue.stringValue, propertyValue.dateValue, propertyValue.numberValue,
                propertyValue.refValue == null ? null : new BaseUnit(propertyValue.refValue),
                propertyValue.numberIntDigits, propertyValue.numberFracDigits, propertyValue.stringLength);
    }

    /**
     * Only the field for the current type is reset; the other fields keep their values, and these
     * still count in equals and hashCode.
     */
    public void clearValue() {
        switch (type) {
            case BOOLEAN:
                booleanValue = false;
                break;
            case STRING:
                stringValue = "";
                break;
            case DATE:
                dateValue = DateUtils.EMPTY_DATE;
                break;
            case NUMBER:
                numberValue = 0;
                break;
            case REF:
                refValue = new BaseUnit("00000000-0000-0000-0000-000000000000");
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PropertyValue that = (PropertyValue) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the boxed
        // Double that hashCode uses.
        return booleanValue == that.booleanValue && Double.compare(that.numberValue, numberValue) == 0 &&
                numberIntDigits == that.numberIntDigits && numberFracDigits == that.numberFracDigits
                && stringLength == that.stringLength && Objects.equals(property, that.property)
                && Objects.equals(title, that.title) && Objects.equals(template, that.template) &&
                type == that.type && Objects.equals(stringValue, that.stringValue) &&
                Objects.equals(dateValue, that.dateValue) && Objects.equals(refValue, that.refValue);
    }

    /**
     * Returns the live field, boxing the boolean and double cases.
     */
    public Object getValue() {
        switch (type) {
            case BOOLEAN:
                return booleanValue;
            case STRING:
                return stringValue;
            case DATE:
                return dateValue;
            case NUMBER:
                return numberValue;
            case REF:
                return refValue;
            default:
                return null;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(property, title, template, type, booleanValue, stringValue, dateValue,
                numberValue, refValue, numberIntDigits, numberFracDigits, stringLength);
    }

    /**
     * BOOLEAN is never empty, so false counts as a set value; a NUMBER is empty only at exactly
     * zero, and since -0.0 == 0 is true, -0.0 counts as empty as well.
     */
    public boolean isEmpty() {
        switch (type) {
            case BOOLEAN:
                return false;
            case STRING:
                return TextUtils.isEmpty(stringValue);
            case DATE:
                return DateUtils.isEmptyDate(dateValue);
            case NUMBER:
                return numberValue == 0;
            case REF:
                return refValue.isEmpty();
            default:
                return true;
        }
    }

    /**
     * value must match type: a wrong class throws ClassCastException, and null throws
     * NullPointerException for BOOLEAN and NUMBER when unboxed. With type NUMBER, setValue(5.0)
     * sets numberValue to 5.0, while setValue(5) fails because an Integer is not a Double.
     */
    public void setValue(Object value) {
        switch (type) {
            case BOOLEAN:
                booleanValue = (boolean) value;
                break;
            case STRING:
                stringValue = (String) value;
                break;
            case DATE:
                dateValue = (LocalDateTime) value;
                break;
            case NUMBER:
                numberValue = (double) value;
                break;
            case REF:
                refValue = (BaseUnit) value;
                break;
        }
    }

    /**
     * Display text: strings as stored, dates with the dd.MM.yyyy pattern, numbers with the
     * #.###### pattern, and references through Objects.toString with an empty string for null.
     */
    @Override
    public String toString() {
        switch (type) {
            case BOOLEAN:
                return booleanValue ? "\u2705\ufe0f" : "\u274c\ufe0f";
            case STRING:
                return stringValue;
            case DATE:
                return DateUtils.format(dateValue, "dd.MM.yyyy");
            case NUMBER:
                return android.support.v4.media.session.a_2.p(numberValue, "#.######");
            case REF:
                return Objects.toString(refValue, "");
            default:
                return "";
        }
    }
}
