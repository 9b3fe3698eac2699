/*
 * Gives the installed version of a named module and loads a module by name, updating it when
 * updateIfNeeded is set.
 */
package app.profiles;

import com.norlanix.BarcodeScannerActivity;

/**
 * Reports the local and the remote version of a dynamite module.
 */
public interface CollectionProvider {
    int getLocalModuleVersion(BarcodeScannerActivity activity, String moduleName);

    int loadModule(BarcodeScannerActivity activity, String moduleName, boolean updateIfNeeded);
}
