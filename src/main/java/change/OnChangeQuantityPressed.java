package change;

/**
 * The changes screen, as the quantity dialog sees it.
 */
public interface OnChangeQuantityPressed {
}
