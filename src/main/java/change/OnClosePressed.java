package change;

/**
 * The changes screen, as the screens it opens see it when they close.
 */
public interface OnClosePressed {
}
