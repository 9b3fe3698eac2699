/*
 * Wraps a StockPickerDialog so an ItemListAdapter can hold it as its fragment.
 */
package app.picker;

public final class FragmentRef {
    public final StockPickerDialog fragment;

    public FragmentRef(StockPickerDialog stockPickerDialog) {
        this.fragment = stockPickerDialog;
    }
}
