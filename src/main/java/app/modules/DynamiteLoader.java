/*
 * Locates modules supplied by Google Play services through static fields shared by three routes.
 * installClassLoader instantiates the V2 loader from a given class loader. getRemoteVersion asks
 * the Play services content provider for a module's version and path. connect builds a
 * DynamiteLoaderApi from the loader class inside the Play services package. To keep the version
 * cursor open, a thread must put a LoadState into localState before calling getRemoteVersion.
 */
package app.modules;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

/**
 * Finds dynamite modules that Play services provides: their version and path through its content
 * provider, or its loader through the Play services package.
 */
public final class DynamiteLoader {
    public static Boolean cachedFlag;
    public static String loaderPath;
    public static IBinder loaderV2;
    /**
     * The caller sets this per thread. While the state's cursor is null, getRemoteVersion leaves a
     * successful cursor there instead of closing it, and the holder then owns closing it.
     */
    public static final ThreadLocal<LoadState> localState = new ThreadLocal<>();

    /**
     * Takes the V2 loader from the class loader that holds the module code.
     */
    public static void installClassLoader(ClassLoader loader) throws ModuleLoadException {
        try {
            loaderV2 = (IBinder) loader.loadClass("com.google.android.gms.dynamiteloader.DynamiteLoaderV2").getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new ModuleLoadException("Failed to instantiate dynamite loader", e);
        }
    }

    /**
     * Queries the module's remote version; a positive version also sets loaderPath, and its
     * cursor is handed to the current load state when that has none.
     */
    public static int getRemoteVersion(Context context, String moduleName, boolean forceStaging) throws ModuleLoadException {
        Cursor cursor = null;
        try {
            // forceStaging picks the api_force_staging path segment instead of api, and the module
            // name forms the last segment.
            Uri uri = Uri.parse("content://com.google.android.gms.chimera/" + (forceStaging ? "api_force_staging" : "api") + "/" + moduleName);
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                throw new ModuleLoadException("Failed to connect to dynamite module ContentResolver.", null);
            }
            // Column 0 holds the version and column 2 the path. A version of 0 or less leaves
            // loaderPath unchanged, and the cursor is closed in finally.
            int version = cursor.getInt(0);
            if (version > 0) {
                loaderPath = cursor.getString(2);
                LoadState state = localState.get();
                if (state != null && state.cursor == null) {
                    state.cursor = cursor;
                    // Clearing the local reference keeps the finally block from closing the cursor
                    // that the load state now owns.
                    cursor = null;
                }
            }
            return version;
        } catch (ModuleLoadException e) {
            // Rethrown as is, so its own message is not wrapped again by the generic handler
            // below.
            throw e;
        } catch (Exception e) {
            throw new ModuleLoadException("V2 version check failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The loader of the Play services package, or null when that package is not there.
     */
    public static DynamiteLoaderApi connect(Context context) {
        try {
            Context remote = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            Object loader = remote.getClassLoader().loadClass("com.google.android.gms.chimera.container.DynamiteLoaderImpl").newInstance();
            return loader instanceof IBinder ? new DynamiteLoaderApi((IBinder) loader) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
