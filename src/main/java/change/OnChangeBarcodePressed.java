package change;

/**
 * The changes screen, as the barcode input sees it.
 */
public interface OnChangeBarcodePressed {
}
