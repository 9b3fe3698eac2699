package app.synetor.change;

/**
 * The screen that hosts a SynetorChangeFragment2.
 */
public interface WareChangeListener {
}
