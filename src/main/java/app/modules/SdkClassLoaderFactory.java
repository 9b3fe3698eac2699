/*
 * Builds DelegateLastClassLoader instances, which search the given dex path before their parent.
 */
package app.modules;

import dalvik.system.DelegateLastClassLoader;
import dalvik.system.PathClassLoader;

/**
 * Class loaders for module code on API 29 and later, which look in the module first.
 */
public final class SdkClassLoaderFactory {
    public static void prepare() {
        // Referencing the class only makes it load here; the returned name is discarded.
        DelegateLastClassLoader.class.getName();
    }

    public static PathClassLoader create(ClassLoader parent, String dexPath) {
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
