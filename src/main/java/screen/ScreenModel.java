/*
 * Owns one ScreenState, which is created with the model and never replaced.
 */
package screen;

/**
 * Holds the state of a naming screen.
 */
public final class ScreenModel {
    public final ScreenState state = new ScreenState();
}
