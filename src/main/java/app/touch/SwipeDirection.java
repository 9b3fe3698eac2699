/*
 * Direction of a swipe, with NOT_DETECTED when no direction was recognized.
 */
package app.touch;

public enum SwipeDirection {
    NOT_DETECTED,
    UP,
    DOWN,
    LEFT,
    RIGHT
}
