package app.gesture;

/**
 * Told of the swipes a SwipeTracker recognises.
 */
public interface SwipeCallback {
}
