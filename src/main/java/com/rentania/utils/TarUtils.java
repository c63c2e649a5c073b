/*
 * Extracts a tar archive into a destination directory one entry at a time. Each entry name is
 * resolved against that directory, and the extraction is rejected if the name resolves outside it.
 */
package com.rentania.utils;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TarUtils {
    public static void unpackTar(File source, File destPath) throws IOException {
        try (TarInputStream tarIn = new TarInputStream(new FileInputStream(source))) {
            TarEntry entry = tarIn.getNextEntry();
            while (entry != null) {
                String name = entry.getName();
                File file = resolveEntry(destPath, name);
                if (!entry.isDirectory()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        tarIn.copyEntryContents(out);
                    }
                } else {
                    // mkdir creates only the last level, so parent directories must already exist
                    // or appear earlier in the archive; file entries likewise need their parent
                    // directory to be present.
                    file.mkdir();
                }
                entry = tarIn.getNextEntry();
            }
        }
    }

    private static File resolveEntry(File destPath, String name) throws IOException {
        File file = new File(destPath, name);
        String base = destPath.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from matching a base of
        // /data/out.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Tar entry is outside of the target dir: " + name);
        }
        return file;
    }
}
