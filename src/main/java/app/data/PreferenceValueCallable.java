/*
 * Reads one typed value from SharedPreferences when called, with type choosing the getter: 0
 * boolean, 1 int, 2 long, and anything else string.
 */
package app.data;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceValueCallable implements Callable {
    public final String key;
    public final Object defaultValue;
    public final int type;
    public final SharedPreferences preferences;

    public PreferenceValueCallable(SharedPreferences preferences, String key, Object defaultValue, int type) {
        this.type = type;
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        switch(type) {
            case 0: {
                // The default must be the matching boxed type; a null default here or for types 1
                // and 2 fails on unboxing with a NullPointerException.
                boolean v = (Boolean)this.defaultValue;
                return this.preferences.getBoolean(this.key, v);
            }
            case 1: {
                int v = (Integer)this.defaultValue;
                return this.preferences.getInt(this.key, v);
            }
            case 2: {
                long v = (Long) this.defaultValue;
                return this.preferences.getLong(this.key, v);
            }
            default: {
                // A String default may be null, and then null is returned when the key is absent.
                return this.preferences.getString(this.key, (String) this.defaultValue);
            }
        }
    }
}
