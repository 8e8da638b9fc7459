/*
 * Keeps process-wide lists of the patch paths already seen and the files built from them, and
 * injects dex elements into a class loader. Each call records only unseen paths but passes the
 * whole accumulated pendingFiles list to injectDexElements. Exceptions are printed rather than
 * thrown.
 */
package com.galletix.hotfix.utils;

import java.io.File;
import java.util.ArrayList;

public abstract class Hotfix {

    public static final ArrayList<File> pendingFiles = new ArrayList<>();

    public static final ArrayList<String> loadedPaths = new ArrayList<>();

    public static void installPatches(ClassLoader classLoader, ArrayList<String> patchPaths, File cacheDir) {
        try {
            for (String filePath : patchPaths) {
                File file = new File(filePath);
                if (!loadedPaths.contains(filePath)) {
                    loadedPaths.add(filePath);
                    pendingFiles.add(file);
                }
            }
            ClassLoaderHookHelper.injectDexElements(classLoader, pendingFiles, cacheDir);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
