/*
 * Builds a DelegateLastClassLoader, which searches its own path before the parent loader.
 */
package app.classloader;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderHelper {
    
    public static void noOp() {}
    
    public static DelegateLastClassLoader createDelegateLastClassLoader(String path, ClassLoader parent) {
        return new DelegateLastClassLoader(path, parent);
    }
}
