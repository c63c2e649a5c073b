/*
 * Packs the given files into one zip archive, each stored under its bare file name, copying
 * through a 4096-byte buffer. An empty list gives an empty archive.
 */
package com.rentania.utils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    @Throws(IOException::class)
    fun packToZip(files: List<File>, outputFile: File) {
        val bufferSize = 4096
        // Two files with the same name in different folders make duplicate entries, and
        // ZipOutputStream throws ZipException on the second.
        ZipOutputStream(BufferedOutputStream(outputFile.outputStream())).use { zos ->
            files.forEach { file ->
                BufferedInputStream(file.inputStream(), bufferSize).use { inputStream ->
                    zos.putNextEntry(ZipEntry(file.name))
                    val buffer = ByteArray(bufferSize)
                    var len = 0
                    // read returns -1 at end of stream, and only the len bytes actually read are
                    // written, so a short last chunk is not padded.
                    while (inputStream.read(buffer, 0, bufferSize).also { len = it } != -1) {
                        zos.write(buffer, 0, len)
                    }
                    inputStream.close()
                }

            }
        }
    }
}
