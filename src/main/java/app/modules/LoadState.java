/*
 * Mutable holder kept in DynamiteLoader.localState; getRemoteVersion fills cursor only while it is
 * null.
 */
package app.modules;

import android.database.Cursor;

/**
 * Per-thread state of a module load: the cursor of the remote module, kept open while it loads.
 */
public final class LoadState {
    public Cursor cursor;
}
