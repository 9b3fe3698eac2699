package change;

/**
 * The changes screen, as its screens see it when they report an error.
 */
public interface ErrorListener {
}
