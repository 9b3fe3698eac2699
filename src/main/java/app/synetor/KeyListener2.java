package app.synetor;

/**
 * Host of the moving fragment: the activity it is attached to must implement it.
 */
public interface KeyListener2 {
}
