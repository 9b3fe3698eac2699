package change;

/**
 * The changes screen, as the scan screen sees it when a product is found.
 */
public interface OnProductFound {
}
