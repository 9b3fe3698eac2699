/*
 * Child-first class loader: any class outside the java. and android. packages is looked up in the
 * dex path first. Only a miss falls back to normal parent-first loading.
 */
package app.modules;

import dalvik.system.PathClassLoader;

/**
 * Module class loader for releases before API 29: module classes are looked up in the module
 * first, platform classes in the parent.
 */
public final class LegacyModuleClassLoader extends PathClassLoader {
    public LegacyModuleClassLoader(String dexPath, ClassLoader parent) {
        super(dexPath, parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("java.") && !name.startsWith("android.")) {
            try {
                return findClass(name);
            } catch (ClassNotFoundException unused) {
            }
        }
        return super.loadClass(name, resolve);
    }
}
