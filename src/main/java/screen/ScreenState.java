/*
 * The input object is final and created once, so currentInput() always returns the same Input.
 */
package screen;

/**
 * What a naming screen holds: the input being edited, an alias and the label used when both are
 * empty.
 */
public final class ScreenState {
    public final Input input = new Input();
    public String alias;
    public String defaultLabel;

    public final Input currentInput() {
        return this.input;
    }

    /**
     * One input field's text.
     */
    public static final class Input {
        /**
         * Starts as an empty string, not null, and is typed Object, so any value can be stored.
         */
        public Object text = "";
    }
}
