package app.synetor.change;

/**
 * The screen that owns the changes controller shared by its fragments.
 */
public interface ControllerOwner {
}
