package app.synetor.change;

/**
 * The screen that hosts a AddSynetorGoodFragment.
 */
public interface ChangeListener {
}
