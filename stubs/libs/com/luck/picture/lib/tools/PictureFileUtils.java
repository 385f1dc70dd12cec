// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.tools.PictureFileUtils): cache clean-up.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * Deletes the plain files in the app's external cache folder (where the library kept its cropped
     * and compressed copies; this stand-in makes none, so only other files there go). Sub-folders
     * are left alone.
     */
    public static void deleteCacheDirFile(Context context) {
        File dir = context.getExternalCacheDir();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
