package app.synetor.change;

/**
 * The screen that hosts a SynetorChangeListFragment.
 */
public interface ChangeListListener {
}
