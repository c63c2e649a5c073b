// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the folder and everything in it; true when it is gone. */
    public static boolean deleteDirectory(File pDirectory) {
        if (pDirectory.isDirectory()) {
            File[] children = pDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteDirectory(child)) {
                        return false;
                    }
                }
            }
        }
        return pDirectory.delete() || !pDirectory.exists();
    }

    public static void copyFile(File pSource, File pDestination) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(pSource);
            out = new FileOutputStream(pDestination);
            StreamUtils.copy(in, out);
        } finally {
            StreamUtils.close(in);
            StreamUtils.close(out);
        }
    }
}
