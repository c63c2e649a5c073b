/*
 * Unpacks a tar file into a root directory, writing regular entries to files and creating
 * directory entries, and closes the input stream in finally even when an entry fails.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object TarExtractor {
    @JvmStatic
    @Throws(IOException::class)
    fun extractTar(tarFile: File, root: File) {
        var entry: OG4?
        val tarInputStream = QG4(FileInputStream(tarFile))
        try {
        val rootPath = root.canonicalPath
        while (tarInputStream.nextEntry.also { entry = it } != null) {
            val name = entry!!.name
            val file = File(root, name)
            // Reject entries that would end up outside the target directory.
            val filePath = file.canonicalPath
            // The added separator stops a sibling such as /data/outside from passing for root
            // /data/out.
            if (filePath != rootPath && !filePath.startsWith(rootPath + File.separator)) {
                throw IOException()
            }
            if (!entry!!.isDirectory) {
                FileOutputStream(file).use { fos ->
                    tarInputStream.copyCurrentEntryTo(fos)
                }
            } else {
                // mkdir fails if the directory already exists or its parent is missing, which
                // aborts extraction.
                if (!file.mkdir()) {
                    throw IOException()
                }
            }
        }
        } finally {
            tarInputStream.close()
        }
    }
}
