package callbacks;

/**
 * Runs the action that the user has confirmed.
 */
public interface ActionListener {
    void onAction();
}
