/*
 * Holds state sets for colour state lists. A list takes the first set that matches.
 */
package app.widget;

/**
 * View state sets for building colour state lists, most specific first.
 */
public final class ThemeColors {
    /**
     * A negative attribute matches when that state is absent, here when the view is disabled.
     */
    public static final int[] stateDisabled = {-android.R.attr.state_enabled};
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateFocused = {android.R.attr.state_focused};
    public static final int[] stateChecked = {android.R.attr.state_checked};
    /**
     * The empty set matches every state, so it must come last as the fallback.
     */
    public static final int[] stateDefault = new int[0];
}
