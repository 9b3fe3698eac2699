/*
 * Plain settings holder that the number dialog reads; NumberInput takes it from dialog.params and
 * uses integerOnly to set its fraction digits.
 */
package input;

import java.math.BigDecimal;

/**
 * Options of the number input dialog: whether the value can be edited, whether only whole numbers
 * are allowed, and the value it starts with (null for none).
 */
public class InputParams {
    public boolean editable;
    public boolean integerOnly;
    public BigDecimal initialValue;
}
