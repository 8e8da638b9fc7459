/*
 * Builds a relative picture path: the platform Pictures directory name plus two fixed subfolders,
 * ending in a separator.
 */
package com.raltevo.simple.utils.media;

import android.os.Environment;

import java.io.File;

public abstract class MediaUtil {


    public static String getPicturesPath(){
        return Environment.DIRECTORY_PICTURES
                + File.separator + "PromptTranslator"
                + File.separator + "pictures"
                + File.separator;
    }
}
