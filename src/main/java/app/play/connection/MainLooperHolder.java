/*
 * Holds a Looper supplied at construction in a public final field; the static initializer calls
 * Looper.getMainLooper.
 */
package app.play.connection;

import app.dynamite.ModuleLoader;

import android.os.Looper;

public final class MainLooperHolder {
    public final Looper looper;

    static {
        Looper.getMainLooper();
    }

    public MainLooperHolder(ModuleLoader ns, Looper looper) {
        this.looper = looper;
    }
}
