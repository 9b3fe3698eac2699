package app.dialogs;

/**
 * Receives the item chosen for a request, besides the request's result.
 */
public interface ItemCallback extends ResultCallback {
    void onItem(Object item);
}
