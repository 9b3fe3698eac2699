/*
 * Immutable value: four strings set once by the constructor and never changed, keeping beside the
 * shown name the three sources it may have come from.
 */
package info;

/**
 * The name shown for the device and how it was found: the typed name (or alias, or the default
 * label), the raw input, the default label and the alias.
 */
public final class DisplayInfo {
    public final String name;
    public final String input;
    public final String defaultLabel;
    public final String alias;

    public DisplayInfo(String name, String input, String defaultLabel, String alias) {
        this.name = name;
        this.input = input;
        this.defaultLabel = defaultLabel;
        this.alias = alias;
    }
}
