package app.documents;

/**
 * The screen that hosts a DocumentsListFragment and opens the order chosen in it.
 */
public interface OrderCallbacks {
}
