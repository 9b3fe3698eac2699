package app.synetor.change;

/**
 * The screen that hosts a SynetorScanFragment.
 */
public interface SynetorChangeListener {
}
