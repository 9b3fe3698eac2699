/*
 * Read-only access to an ordered list of locales; unwrap returns the object that holds the list.
 */
package app.compat2;

import java.util.Locale;

/**
 * An ordered list of locales, whatever class holds it on this platform.
 */
public interface LocaleListInterface {
    Locale get(int index);

    boolean isEmpty();

    int size();

    String getLanguageTags();

    Object unwrap();
}
